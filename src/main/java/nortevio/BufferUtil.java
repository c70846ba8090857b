/*
 * Provides buffer helpers: select matches the buffer's leading bytes against an option trie packed
 * into an int array, and readLine takes text up to a given newline index. select walks the
 * buffer's segments as a ring starting at head, reading data between pos and limit, and treats a
 * return to head as running out of bytes.
 */
package nortevio;

import okio.d;
import okio.o_2;
import okio.s_2;

public final class BufferUtil {

	/**
	 * Index n holds the lowercase digit for value n; for example, 10 gives 'a'.
	 */
	public static final byte[] HEX_DIGITS = "0123456789abcdef".getBytes(v8.a_2.b);

	public static final int select(d buffer, o_2 options, boolean selectTruncated) {
		s_2 head = buffer.h;
		if (head == null) {
			// An empty buffer can match nothing: -2 reports truncation, -1 reports no match.
			return selectTruncated ? -2 : -1;
		}
		byte[] data = head.a;
		int pos = head.b;
		int limit = head.c;
		int[] trie = options.i;
		s_2 segment = head;
		int triePos = 0;
		int prefixIndex = -1;
		outer: while (true) {
			// Each node starts with its size and the option index it completes (-1 if none). A
			// negative size marks a scan node of that many bytes followed by one next step. A
			// positive size marks a select node of that many branch bytes followed by as many next
			// steps.
			int nodeSize = trie[triePos];
			int nodePrefix = trie[triePos + 1];
			int nodePos = triePos + 2;
			if (nodePrefix != -1) {
				prefixIndex = nodePrefix;
			}
			if (segment == null) {
				break;
			}
			int nextStep;
			int nextPos;
			if (nodeSize < 0) {
				// Scan node: each byte must match in order.
				int scanEnd = nodePos + nodeSize * -1;
				while (true) {
					nextPos = pos + 1;
					int value = data[pos] & 255;
					int nextNodePos = nodePos + 1;
					if (value != trie[nodePos]) {
						return prefixIndex;
					}
					boolean scanComplete = nextNodePos == scanEnd;
					if (nextPos == limit) {
						segment = segment.f;
						nextPos = segment.b;
						data = segment.a;
						limit = segment.c;
						if (segment == head) {
							if (!scanComplete) {
								break outer;
							}
							segment = null;
						}
					}
					if (scanComplete) {
						nextStep = trie[nextNodePos];
						break;
					}
					pos = nextPos;
					nodePos = nextNodePos;
				}
			} else {
				// Select node: pick the branch that matches the next byte.
				nextPos = pos + 1;
				int value = data[pos] & 255;
				int selectEnd = nodePos + nodeSize;
				while (true) {
					if (nodePos == selectEnd) {
						return prefixIndex;
					}
					if (value == trie[nodePos]) {
						nextStep = trie[nodePos + nodeSize];
						if (nextPos == limit) {
							segment = segment.f;
							nextPos = segment.b;
							data = segment.a;
							limit = segment.c;
							if (segment == head) {
								segment = null;
							}
						}
						break;
					}
					nodePos++;
				}
			}
			// A non-negative step is the matched option's index; a negative step is the trie
			// offset of the next node, negated. Example: -7 continues at trie[7].
			if (nextStep >= 0) {
				return nextStep;
			}
			triePos = -nextStep;
			pos = nextPos;
		}
		// Input ran out mid-match: with selectTruncated the caller gets -2, otherwise the longest
		// option already matched.
		return selectTruncated ? -2 : prefixIndex;
	}

	public static final String readLine(d buffer, long newline) {
		String line;
		long skip;
		if (newline > 0) {
			long beforeNewline = newline - 1;
			if (buffer.G(beforeNewline) == 13) {
				line = buffer.p(beforeNewline);
				skip = 2;
				buffer.F(skip);
				return line;
			}
		}
		line = buffer.p(newline);
		skip = 1;
		buffer.F(skip);
		return line;
	}
}
