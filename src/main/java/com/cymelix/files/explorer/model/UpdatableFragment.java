/*
 * Declares a callback that hands an implementer a replacement list of T items.
 */
package com.cymelix.files.explorer.model;

import java.util.ArrayList;

public interface UpdatableFragment<T> {
    void update(ArrayList<T> updatedList);

}
