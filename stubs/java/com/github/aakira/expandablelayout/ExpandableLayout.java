// Stand-in for the ExpandableLayout library (com.github.aakira.expandablelayout) written for this project:
// the one call the app makes on a layout that shows and hides.
package com.github.aakira.expandablelayout;

public interface ExpandableLayout {

    /** Shows the layout when hidden, hides it when shown. */
    void toggle();
}
