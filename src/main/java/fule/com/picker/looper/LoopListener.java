package fule.com.picker.looper;

/**
 * Told the selected index when a user scroll or fling on a LoopView has settled on an item.
 */
public interface LoopListener {

    void onItemSelect(int position);
}
