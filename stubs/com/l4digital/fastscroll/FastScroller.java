// Stand-in for FastScroll (com.l4digital.fastscroll), which no registry serves. Holds the
// interface through which an adapter names the section shown while fast scrolling.
package com.l4digital.fastscroll;

public class FastScroller {

    private FastScroller() {
    }

    public interface SectionIndexer {
        /** The text shown in the bubble while the list is dragged to this adapter position. */
        String getSectionText(int position);
    }
}
