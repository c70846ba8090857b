/*
 * Declares a labelled source that loads a string asynchronously and can refresh.
 */
package app.contract;

import async.AsyncResult;

public interface DataSource {

    String getLabel();

    AsyncResult<String> loadAsync();

    void refresh();

}
