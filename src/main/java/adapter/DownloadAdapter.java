/*
 * Binds each DownloadItem of the caller's list to a row that RecyclerView recycles through
 * ViewHolder, which keeps the row's binding so bind can set views directly. The list is held by
 * reference, not copied, so the count and each bind read whatever it holds at that moment.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.DownloadProgressBinding;

import downloader.DownloadStatus;

import ir.bridatix.ezdevaj.R;

import java.util.List;

import model.DownloadItem;

/**
 * The download history: one item_download row per item, titled with its date; completed rows show
 * only the open button.
 */
public class DownloadAdapter extends RecyclerView.Adapter<DownloadAdapter.ViewHolder> {

    private final List<DownloadItem> items;

    public DownloadAdapter(List<DownloadItem> items) {
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the row to parent itself.
        return new ViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_download, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DownloadItem item = items.get(position);
        // Status is stored as text, so it is compared with the enum's string form: a status of
        // COMPLETED gives GONE, any other status, null included, gives VISIBLE.
        int controls = String.valueOf(DownloadStatus.COMPLETED).equals(item.getStatus()) ? View.GONE : View.VISIBLE;
        holder.binding.titleText.setText(item.getDate());
        holder.binding.oneButton.setVisibility(controls);
        holder.binding.cancelButton.setVisibility(controls);
        // Set on every bind because a recycled row keeps the visibility from the last item bound
        // to it.
        holder.binding.openFileButton.setVisibility(View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final DownloadProgressBinding binding;

        ViewHolder(DownloadProgressBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
