// Stand-in for ExoPlayer 2.11's DefaultTrackSelector: keeps per renderer the picked track (selection override) or the renderer disabled.
package com.google.android.exoplayer2.trackselection;

import android.content.Context;
import android.util.SparseArray;
import android.util.SparseBooleanArray;

public class DefaultTrackSelector extends MappingTrackSelector {
    private final SparseArray<SelectionOverride> selectionOverrides = new SparseArray<>();
    private final SparseBooleanArray rendererDisabledFlags = new SparseBooleanArray();

    /**
     * Parameters and factory are ignored; ExoPlayer applies them.
     */
    public DefaultTrackSelector(Parameters parameters, AdaptiveTrackSelection.Factory trackSelectionFactory) {
    }

    /** The picked track of the renderer, null for automatic selection. */
    public SelectionOverride getSelectionOverride(int rendererIndex) {
        return selectionOverrides.get(rendererIndex);
    }

    public void setSelectionOverride(int rendererIndex, SelectionOverride override) {
        // Keyed by renderer only and reselects nothing; ExoPlayer keys by track groups too and
        // reselects.
        selectionOverrides.put(rendererIndex, override);
    }

    public boolean getRendererDisabled(int rendererIndex) {
        return rendererDisabledFlags.get(rendererIndex);
    }

    public void setRendererDisabled(int rendererIndex, boolean disabled) {
        rendererDisabledFlags.put(rendererIndex, disabled);
    }

    public static final class Parameters {
        private Parameters() {}

        public static Parameters getDefaults(Context context) {
            return new Parameters();
        }
    }

    public static final class SelectionOverride {
        public final int groupIndex;
        public final int[] tracks;

        public SelectionOverride(int groupIndex, int... tracks) {
            this.groupIndex = groupIndex;
            this.tracks = tracks;
        }
    }
}
