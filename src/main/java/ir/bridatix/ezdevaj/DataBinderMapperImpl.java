/*
 * Maps layout resource ids to the generated data-binding classes for this module. A static table
 * turns each R.layout id into a small local constant. getDataBinder switches on that constant,
 * checks the root view's tag against the expected "layout/<name>_0" string and constructs the
 * matching binding. collectDependencies lists the mappers of two other libraries. Layouts outside
 * the table yield null, and the multi-view, tag and BR-id lookups return null or 0 for every
 * input.
 */
package ir.bridatix.ezdevaj;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import app.binding.CodeEntryBinding;
import app.binding.CloseBinding;
import app.binding.DownloadHistoryBindingImpl;
import app.binding.DownloadItemBinding;
import app.binding.DownloadProgressBinding;
import app.binding.LoginBindingImpl;
import app.binding.MainMenuBindingImpl;
import app.binding.NumberQuestionBindingImpl;
import app.binding.RadioGroupQuestionBindingImpl;
import app.binding.RadioQuestionBindingImpl;
import app.binding.ToolbarBackBinding;
import app.binding.ToolbarResultBinding;
import app.binding.TryAgainBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, and getDataBinder
   * treats 0 as an unknown layout.
   */
  private static final int LAYOUT_ACTIVITYDOWNLOAD = 1;

  private static final int LAYOUT_ACTIVITYINTELLIGENCE = 2;

  private static final int LAYOUT_ACTIVITYLOGIN = 3;

  private static final int LAYOUT_ACTIVITYMAIN = 4;

  private static final int LAYOUT_ACTIVITYSPLASH = 5;

  private static final int LAYOUT_ACTIVITYTESTQUESTION = 6;

  private static final int LAYOUT_ACTIVITYTESTQUESTIONMARRIAGE = 7;

  private static final int LAYOUT_ACTIVITYTESTRESULT = 8;

  private static final int LAYOUT_ACTIVITYVERIFY = 9;

  private static final int LAYOUT_ITEMDOWNLOAD = 10;

  private static final int LAYOUT_TOOLBARBACK = 11;

  private static final int LAYOUT_TOOLBARCLOSE = 12;

  private static final int LAYOUT_TOOLBARMAIN = 13;

  /**
   * The initial capacity of 13 matches the 13 entries put in the static block, so the array never
   * has to grow.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(13);

  static {
    // Keys are the app's R.layout ids and values are the local constants above; a layout missing
    // here is never bound by this mapper.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_download, LAYOUT_ACTIVITYDOWNLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_intelligence, LAYOUT_ACTIVITYINTELLIGENCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_test_question, LAYOUT_ACTIVITYTESTQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_test_question_marriage, LAYOUT_ACTIVITYTESTQUESTIONMARRIAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_test_result, LAYOUT_ACTIVITYTESTRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_verify, LAYOUT_ACTIVITYVERIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_download, LAYOUT_ITEMDOWNLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_back, LAYOUT_TOOLBARBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_close, LAYOUT_TOOLBARCLOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_main, LAYOUT_TOOLBARMAIN);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new ir.bridatix.moduleui.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // An id not in the table comes back as 0, skips the whole block and ends at return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view's tag must hold the layout's tag string; a missing tag throws instead of
      // returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // Example: R.layout.activity_download maps to 1. A root view tagged
        // "layout/activity_download_0" yields a DownloadHistoryBindingImpl, while any other tag,
        // such as "layout/activity_download_1", throws IllegalArgumentException naming the
        // received tag.
        case  LAYOUT_ACTIVITYDOWNLOAD: {
          // Because equals is called on the literal, a tag that is not a String fails the
          // comparison and throws IllegalArgumentException rather than ClassCastException; the
          // match is exact and case-sensitive.
          if("layout/activity_download_0".equals(tag)) {
            return new DownloadHistoryBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_download is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINTELLIGENCE: {
          if("layout/activity_intelligence_0".equals(tag)) {
            return new NumberQuestionBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_intelligence is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if("layout/activity_login_0".equals(tag)) {
            return new LoginBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if("layout/activity_main_0".equals(tag)) {
            return new MainMenuBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if("layout/activity_splash_0".equals(tag)) {
            return new TryAgainBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTESTQUESTION: {
          if("layout/activity_test_question_0".equals(tag)) {
            return new RadioQuestionBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_test_question is invalid. Received: " + tag);
        }
        // The marriage variant of the question screen has its own local id, 7, and binds through
        // RadioGroupQuestionBindingImpl rather than the RadioQuestionBindingImpl used for
        // activity_test_question.
        case  LAYOUT_ACTIVITYTESTQUESTIONMARRIAGE: {
          if("layout/activity_test_question_marriage_0".equals(tag)) {
            return new RadioGroupQuestionBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_test_question_marriage is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTESTRESULT: {
          if("layout/activity_test_result_0".equals(tag)) {
            return new ToolbarResultBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_test_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVERIFY: {
          if("layout/activity_verify_0".equals(tag)) {
            return new CodeEntryBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_verify is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDOWNLOAD: {
          if("layout/item_download_0".equals(tag)) {
            return new DownloadProgressBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_download is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLBARBACK: {
          if("layout/toolbar_back_0".equals(tag)) {
            return new ToolbarBackBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for toolbar_back is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLBARCLOSE: {
          if("layout/toolbar_close_0".equals(tag)) {
            return new CloseBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for toolbar_close is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLBARMAIN: {
          if("layout/toolbar_main_0".equals(tag)) {
            return new DownloadItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for toolbar_main is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layouts absent from the table, since every case for a known layout ends in
    // either return or throw.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
