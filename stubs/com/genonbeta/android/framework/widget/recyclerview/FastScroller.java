// Stand-in for the genonbeta framework's widget.recyclerview.FastScroller (not served by Maven
// Central): only the section-title contract the adapters implement.
package com.genonbeta.android.framework.widget.recyclerview;

public class FastScroller {
    public interface SectionTitleProvider {
        String getSectionTitle(int position);
    }
}
