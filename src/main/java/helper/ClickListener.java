/*
 * Attached to a RecyclerView as an item touch listener, it hands each intercepted event to a
 * GestureDetector and never takes the gesture, so scrolling and the rows' own views still get
 * their events. A tap is reported from onInterceptTouchEvent when the detector says it handled the
 * lift; a long press is reported from the detector's callback. Both find the row under the event,
 * then descend into it with viewUnder to pick the view to report.
 */
package helper;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Reports taps and long presses on a RecyclerView's rows with the deepest visible view under the
 * finger and the row's adapter position.
 */
public class ClickListener implements RecyclerView.OnItemTouchListener {

    public interface Callback {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    private final Callback callback;
    private final GestureDetector gestureDetector;

    public ClickListener(Context context, RecyclerView recyclerView, Callback callback) {
        this.callback = callback;
        // onSingleTapUp returning true is what makes gestureDetector.onTouchEvent report true on
        // the lift of a tap; the other SimpleOnGestureListener defaults return false.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // The event is in the RecyclerView's coordinates, as findChildViewUnder needs; the
                // position can be RecyclerView.NO_POSITION for a row no longer tied to adapter
                // data.
                View row = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (row != null) {
                    callback.onItemLongClick(viewUnder(row, e), recyclerView.getChildAdapterPosition(row));
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {
        View row = recyclerView.findChildViewUnder(e.getX(), e.getY());
        // The detector sees only events that land on a row; a tap is reported on its up event with
        // the row found for that event.
        if (row != null && gestureDetector.onTouchEvent(e)) {
            callback.onItemClick(viewUnder(row, e), recyclerView.getChildAdapterPosition(row));
        }
        // Returning false keeps the gesture with the RecyclerView and its children, so
        // onTouchEvent below is never called.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    /**
     * Walks from the row to the deepest visible child containing the point; e.g. a touch at x=130
     * on a row at left 100 gives x=30, a button spanning 20 to 60 contains it, so x becomes 10 and
     * the button's own children are tried next.
     */
    private static View viewUnder(View row, MotionEvent e) {
        View view = row;
        float x = e.getX() - row.getLeft();
        float y = e.getY() - row.getTop();
        boolean found = true;
        while (found && view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            found = false;
            // Scans from last child to first, so where siblings overlap the later one wins; the
            // walk ends when no child of the current group contains the point.
            for (int i = group.getChildCount() - 1; i >= 0 && !found; i--) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == View.VISIBLE && x >= child.getLeft() && x < child.getRight()
                        && y >= child.getTop() && y < child.getBottom()) {
                    x -= child.getLeft();
                    y -= child.getTop();
                    view = child;
                    found = true;
                }
            }
        }
        return view;
    }
}
