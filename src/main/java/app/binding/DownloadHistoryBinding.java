/*
 * Declares typed view references for the download history screen and the included back toolbar
 * binding. The views are a RecyclerView, an empty-list TextView, a LinearLayout panel, a
 * ProgressBar with its progress TextView, and three ImageButtons. Every field is final and set
 * once by the protected constructor, which a concrete subclass calls after locating each view.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class DownloadHistoryBinding extends ViewDataBinding {
  public final ImageButton buttonCancel;

  public final ImageButton buttonOne;

  public final RecyclerView downloadHistory;

  public final LinearLayout downloading;

  public final TextView emptyList;

  public final LinearLayout linearLayout;

  public final ImageButton openFile;

  public final ProgressBar progressBar;

  public final TextView progressText;

  public final ToolbarBackBindingBase toolbar;

  protected DownloadHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout allView, RelativeLayout bottomRelativeLayout, ImageButton buttonCancel,
      ImageButton buttonOne, RecyclerView downloadHistory, LinearLayout downloading,
      TextView emptyList, LinearLayout linearLayout, ImageButton openFile, ProgressBar progressBar,
      RelativeLayout relativeLayout, TextView textViewProgressOne, TextView title,
      ToolbarBackBindingBase toolbar, LinearLayout topLinearlayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonCancel = buttonCancel;
    this.buttonOne = buttonOne;
    this.downloadHistory = downloadHistory;
    this.downloading = downloading;
    this.emptyList = emptyList;
    this.linearLayout = linearLayout;
    this.openFile = openFile;
    this.progressBar = progressBar;
    // progressText is filled from the textViewProgressOne argument, so callers pass the progress
    // label in that position.
    this.progressText = textViewProgressOne;
    this.toolbar = toolbar;
  }
}
