package cchsh.app;

import android.view.View;
import android.widget.AbsListView;

/**
 * One listener for the header's number views and the list's scrolling, so that a screen can
 * hand itself to both setOnClickListener and setOnScrollListener.
 */
public interface scrollonclick extends View.OnClickListener, AbsListView.OnScrollListener {
}
