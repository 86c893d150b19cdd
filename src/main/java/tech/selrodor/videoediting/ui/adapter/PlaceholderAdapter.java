package tech.selrodor.videoediting.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.shared.core.infra.Injectable;

/**
 * Joins the RecyclerView adapter base with Injectable and declares nothing of its own.
 */
public abstract class PlaceholderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Injectable {
}
