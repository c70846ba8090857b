package model

/**
 * What a scanned QR code holds: the system's address (decoded from Base64), the user and the
 * location.
 */
class ParsedQrCode(val url: String, val lockerUserId: Int, val locationId: Int)
