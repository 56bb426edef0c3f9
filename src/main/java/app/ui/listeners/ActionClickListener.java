/*
 * Runs one fixed action on each click, using a target object, an int and a mode that are all set
 * when the listener is built. The mode decides what type target is cast to and what the int means:
 * a progress value for a seek bar, or a row index for an accordion adapter.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.SeekBar;

import app.ui.accordion.AccordionSummaryAdapter;

public final class ActionClickListener implements View.OnClickListener
{
    public final int mode;

    public final Object target;

    public final int position;

    /**
     * target must match mode, a SeekBar for 0 and an AccordionSummaryAdapter for any other value,
     * or onClick throws ClassCastException.
     */
    public ActionClickListener(Object target, int position, int mode)
    {
        this.mode = mode;

        this.target = target;

        this.position = position;
    }

    @Override
    public final void onClick(View view)
    {
        // Mode 0 moves a seek bar to the stored progress; any other mode toggles an adapter item's expanded state
        switch (mode)
        {
            case 0:
            {
                SeekBar seekBar = (SeekBar) target;

                int progress = position;

                seekBar.setProgress(progress);
                break;
            }

            default:
            {
                AccordionSummaryAdapter adapter = (AccordionSummaryAdapter) target;

                int professionalType = position;

                // Example: position 3 with a collapsed item expands it, and a second click
                // collapses it again; position must be a valid index into the item list.
                boolean isExpanded = adapter.getItems().get(professionalType).isExpanded();

                adapter.getItems().get(professionalType).setExpanded(!isExpanded);

                // Only the changed row is rebound, so the new expanded state becomes visible.
                adapter.notifyItemChanged(professionalType);
                break;
            }
        }
    }
}
