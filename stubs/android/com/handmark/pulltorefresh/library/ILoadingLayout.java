// Stand-in for the handmark pull-to-refresh library (not served by any registry): the label part of the loading header.
package com.handmark.pulltorefresh.library;

public interface ILoadingLayout {
	void setLastUpdatedLabel(CharSequence label);
}
