/*
 * Holds the state for resuming SearchComponent.searchCache: the outcome, a label and the saved
 * string, object and list values.
 */
package app.search;

import java.util.List;

public final class SearchContinuation extends kd.c_2 {
    public Object result;
    public int label;
    public String spilledString;
    public Object spilledObject;
    public List spilledList;
    public final SearchComponent owner;

    public SearchContinuation(SearchComponent booger, id.e_2 completion) {
        super(completion);
        this.owner = booger;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        this.result = outcome;
        // The sign bit marks a resumed call.
        this.label |= Integer.MIN_VALUE;
        // Stores the outcome first, then re-enters searchCache with this object and null for both
        // other arguments.
        return this.owner.searchCache(null, null, this);
    }

}
