/*
 * Small working replacement of WheelPicker's SinglePicker, written from the app's calls: a dialog
 * lists the items, each labelled by its toString(), and tapping one hands it to the listener.
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Single choice from a list. The listener may be set before or after show(); it is read when an
 * item is tapped.
 */
public class SinglePicker<T> {
    private final Activity activity;
    private final List<T> items;
    private int selectedIndex;
    private OnItemPickListener<T> onItemPickListener;

    public SinglePicker(Activity activity, List<T> items) {
        this.activity = activity;
        this.items = items;
    }

    /**
     * The item marked as chosen when the dialog opens; an index outside the list marks none.
     */
    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    public void setOnItemPickListener(OnItemPickListener<T> listener) {
        this.onItemPickListener = listener;
    }

    /**
     * Opens the dialog over the items as they are now; a tap closes it and reports the item.
     */
    public void show() {
        final List<T> shown = new ArrayList<>(items);
        String[] labels = new String[shown.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(shown.get(i));
        }
        int checked = selectedIndex >= 0 && selectedIndex < labels.length ? selectedIndex : -1;
        new AlertDialog.Builder(activity)
                .setSingleChoiceItems(labels, checked, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        selectedIndex = which;
                        if (onItemPickListener != null) {
                            onItemPickListener.onItemPicked(which, shown.get(which));
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * Receives the picked item and its index in the list.
     */
    public interface OnItemPickListener<T> {
        void onItemPicked(int index, T item);
    }
}
