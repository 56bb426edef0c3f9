/*
 * Click handler that flips the expanded flag of one RecyclerView row and redraws only that row.
 * mode picks the adapter kind. A mode of 0 means a SubVerticalAdapter, which keeps its own list of
 * Boolean states and an analytics callback. Any other value means a ContentAdapter, whose Faq
 * items carry the flag and which fires no callback.
 */
package app.faq.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.synolin.consumer.domain.model.config.Faq;

import app.ui.content.ContentAdapter;

public final class ExpandToggleListener implements View.OnClickListener {
    public final int mode;
    public final RecyclerView.Adapter adapter;
    public final int position;

    public ExpandToggleListener(RecyclerView.Adapter adapter, int position, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                SubVerticalAdapter subAdapter = (SubVerticalAdapter) this.adapter;
                int subPosition = this.position;
                // Reads the stored Boolean at this position, negates it and writes it back. For
                // example, position 3 holding false becomes true, and then only row 3 is rebound.
                boolean expanded = !((Boolean) subAdapter.expandedStates.get(subPosition)).booleanValue();
                subAdapter.expandedStates.set(subPosition, Boolean.valueOf(expanded));
                subAdapter.notifyItemChanged(subPosition);
                subAdapter.analyticsCallback.invoke();
                return;
            default:
                ContentAdapter contentAdapter = (ContentAdapter) this.adapter;
                int faqPosition = this.position;
                ((Faq) contentAdapter.getItems().get(faqPosition)).setExpanded(!((Faq) contentAdapter.getItems().get(faqPosition)).isExpanded());
                contentAdapter.notifyItemChanged(faqPosition);
                return;
        }
    }
}
