/*
 * Builds single-choice rows from the selector's current mapped track info for one renderer and
 * keeps the pick in isDisabled and override until apply writes both back. Each click runs the
 * row's action and rebuilds every row, so those two fields alone decide which row is checked.
 * getDialog wires apply to OK only; Cancel leaves the selector unchanged.
 */
package com.zenrevio.app.setting;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector.SelectionOverride;

import java.util.Objects;

/**
 * Lists the tracks the track selector reports for one renderer, with optional "None" and "Auto"
 * rows; the row picked is applied to the selector when the dialog's OK is pressed.
 */
public class MyTrackSelectionView extends LinearLayout {
    private final DefaultTrackSelector trackSelector;
    private final int rendererIndex;
    private final String currentFormatId;
    private boolean showDisableOption;
    private boolean allowAdaptiveSelections;
    private boolean isDisabled;
    private SelectionOverride override;

    public MyTrackSelectionView(Context context, DefaultTrackSelector trackSelector, int rendererIndex,
            String currentFormatId) {
        super(context);
        setOrientation(VERTICAL);
        this.trackSelector = trackSelector;
        this.rendererIndex = rendererIndex;
        this.currentFormatId = currentFormatId;
        // Starting from the selector's own state means OK without a pick writes the same values
        // back.
        isDisabled = trackSelector.getRendererDisabled(rendererIndex);
        override = trackSelector.getSelectionOverride(rendererIndex);
        updateViews();
    }

    /**
     * The dialog and its view for the renderer; currentFormatId is the id of the format playing now,
     * marked when no track was picked and no "Auto" row shows.
     */
    public static Pair<AlertDialog, MyTrackSelectionView> getDialog(Activity activity,
            DefaultTrackSelector trackSelector, int rendererIndex, String currentFormatId) {
        MyTrackSelectionView view =
                new MyTrackSelectionView(activity, trackSelector, rendererIndex, currentFormatId);
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setView(view)
                .setPositiveButton(android.R.string.ok, (d, which) -> view.apply())
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        return Pair.create(dialog, view);
    }

    public void setShowDisableOption(boolean showDisableOption) {
        this.showDisableOption = showDisableOption;
        // Each setter rebuilds at once, since which rows exist depends on both flags.
        updateViews();
    }

    public void setAllowAdaptiveSelections(boolean allowAdaptiveSelections) {
        this.allowAdaptiveSelections = allowAdaptiveSelections;
        updateViews();
    }

    public void apply() {
        // Both are always written together; after None, override is null, so the renderer is
        // disabled with no override left.
        trackSelector.setRendererDisabled(rendererIndex, isDisabled);
        trackSelector.setSelectionOverride(rendererIndex, override);
    }

    private void updateViews() {
        removeAllViews();
        DefaultTrackSelector.MappedTrackInfo trackInfo = trackSelector.getCurrentMappedTrackInfo();
        // Before the selector has mapped tracks the view stays empty.
        if (trackInfo == null) {
            return;
        }
        if (showDisableOption) {
            addRow("None", isDisabled, () -> {
                isDisabled = true;
                override = null;
            });
        }
        if (allowAdaptiveSelections) {
            // Auto is checked when the renderer is on and no override pins a track.
            addRow("Auto", !isDisabled && override == null, () -> {
                isDisabled = false;
                override = null;
            });
        }
        TrackGroupArray trackGroups = trackInfo.getTrackGroups(rendererIndex);
        for (int groupIndex = 0; groupIndex < trackGroups.length; groupIndex++) {
            TrackGroup group = trackGroups.get(groupIndex);
            for (int trackIndex = 0; trackIndex < group.length; trackIndex++) {
                String formatId = group.getFormat(trackIndex).id;
                boolean checked;
                // Disabled checks no track; an override checks its first track; otherwise the
                // playing format is checked, but only when no Auto row carries the check.
                if (isDisabled) {
                    checked = false;
                } else if (override != null) {
                    // Only tracks[0] is compared; an override with group 1, track 2 checks only
                    // the third row of the second group.
                    checked = override.groupIndex == groupIndex && override.tracks[0] == trackIndex;
                } else {
                    checked = !allowAdaptiveSelections && Objects.equals(formatId, currentFormatId);
                }
                // Copies of the loop indexes, since the lambda can capture only effectively final
                // locals.
                int g = groupIndex;
                int t = trackIndex;
                // String.valueOf turns a null format id into the label "null".
                addRow(String.valueOf(formatId), checked, () -> {
                    isDisabled = false;
                    override = new SelectionOverride(g, t);
                });
            }
        }
    }

    private void addRow(String label, boolean checked, Runnable onPick) {
        // The platform single-choice layout supplies the radio mark; inflating with attach false
        // leaves adding the row to addView.
        CheckedTextView row = (CheckedTextView) LayoutInflater.from(getContext())
                .inflate(android.R.layout.simple_list_item_single_choice, this, false);
        row.setText(label);
        row.setChecked(checked);
        row.setOnClickListener(v -> {
            onPick.run();
            // Rebuilding moves the check mark, because checked states are computed only in
            // updateViews.
            updateViews();
        });
        addView(row);
    }
}
