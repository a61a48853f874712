/*
 * Maps Android layout resource ids to data-binding classes and back, so a view inflated from one
 * of the listed layouts can be wrapped in its matching binding object. A call to getDataBinder
 * first turns the resource id into a small internal number through INTERNAL_LAYOUT_ID_LOOKUP and
 * checks that the root view carries a tag. It then picks one of two factory methods by splitting
 * that number into blocks of 50. Each factory method compares the view tag with the expected
 * "layout/<name>_0" string before constructing the binding, and throws when they differ.
 * getLayoutId runs the reverse direction from tag string to resource id via InnerLayoutIdLookup,
 * convertBrIdToString names binding variable ids via InnerBrLookup, and collectDependencies
 * returns the mappers of two other packages.
 */
package com.net.common;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalrotia.qrabbit.R;
import com.net.common.databinding.ActivityLoginBindingImpl;
import com.net.common.databinding.ActivityMainBindingImpl;
import com.net.common.databinding.ActivityRecentlyWatchBindingImpl;
import com.net.common.databinding.ActivityReviewArticleDetailBindingImpl;
import com.net.common.databinding.ActivityReviewTeleprompterBindingImpl;
import com.net.common.databinding.ActivitySearchBindingImpl;
import com.net.common.databinding.ActivitySecondSplashAdBindingImpl;
import com.net.common.databinding.ActivityShowHintBindingImpl;
import com.net.common.databinding.ActivitySplashBindingImpl;
import com.net.common.databinding.DialogAllShortDramasListBindingImpl;
import com.net.common.databinding.DialogGainAdRewardBindingImpl;
import com.net.common.databinding.DialogNewVersionBindingImpl;
import com.net.common.databinding.DialogPrivacyPolicyBindingImpl;
import com.net.common.databinding.DialogPrivacyPolicyRemainBindingImpl;
import com.net.common.databinding.DialogShareBindingImpl;
import com.net.common.databinding.FavoriteDramaFragmentBindingImpl;
import com.net.common.databinding.FragmentJumpAppBindingImpl;
import com.net.common.databinding.FragmentMainMineBindingImpl;
import com.net.common.databinding.FragmentTestTagBindingImpl;
import com.net.common.databinding.HaoluActivityDramaDetailBindingImpl;
import com.net.common.databinding.HaoluDialogQuiteAppBindingImpl;
import com.net.common.databinding.HaoluDialogUnlockDrama3BindingImpl;
import com.net.common.databinding.HaoluDramaHomeFragmentBindingImpl;
import com.net.common.databinding.HaoluDramaListBinderDoubleBindingImpl;
import com.net.common.databinding.HaoluDramaListBinderMultipleFirstBindingImpl;
import com.net.common.databinding.HaoluDramaListBinderMultipleSecondBindingImpl;
import com.net.common.databinding.HaoluDramaListBinderSingleBindingImpl;
import com.net.common.databinding.HaoluDramaVideoListFragmentBindingImpl;
import com.net.common.databinding.HaoluFragmentDramaWidgetBindingImpl;
import com.net.common.databinding.HaoluItemDramaIndexBindingImpl;
import com.net.common.databinding.HaoluItemDramaListDoubleBindingImpl;
import com.net.common.databinding.HaoluItemDramaListMultipleBindingImpl;
import com.net.common.databinding.HaoluItemDramaListSingleBindingImpl;
import com.net.common.databinding.HaoluItemUnlockDramaDialogBindingImpl;
import com.net.common.databinding.HaoluPauseDramaPlayDialogBindingImpl;
import com.net.common.databinding.HaoluVipDramaFragmentBindingImpl;
import com.net.common.databinding.ItemArticleListBindingImpl;
import com.net.common.databinding.ItemFavoriteDramaListBindingImpl;
import com.net.common.databinding.ItemFeedAdBindingImpl;
import com.net.common.databinding.ItemFeedAdByMineBindingImpl;
import com.net.common.databinding.ItemHintListBindingImpl;
import com.net.common.databinding.ItemJumpAppBindingImpl;
import com.net.common.databinding.ItemRecentlyBinderMoreBindingImpl;
import com.net.common.databinding.ItemRecentlyBinderTodayBindingImpl;
import com.net.common.databinding.ItemRecentlyNormalBindingImpl;
import com.net.common.databinding.ItemRecentlySmallBindingImpl;
import com.net.common.databinding.ItemSearchResultVideoBindingImpl;
import com.net.common.databinding.ItemShareBindingImpl;
import com.net.common.databinding.ItemTabMineFuncInfoBindingImpl;
import com.net.common.databinding.ReviewContentHintFragmentBindingImpl;
import com.net.common.databinding.ReviewDramaHomeFragmentBindingImpl;
import com.net.common.databinding.ReviewDramaInfoTabFragmentBindingImpl;
import com.net.common.databinding.ReviewDramaListBinderMultipleFirstBindingImpl;
import com.net.common.databinding.ReviewItemDramaListDoubleBindingImpl;
import com.net.common.databinding.ReviewItemDramaListMultipleBindingImpl;
import com.net.common.databinding.TestBindingImpl;
import com.net.common.databinding.VestActivityIdiomDetailBindingImpl;
import com.net.common.databinding.VestActivityIdiomMainBindingImpl;
import com.net.common.databinding.VestActivityIdiomMarkBindingImpl;
import com.net.common.databinding.VestActivityIdiomSearchBindingImpl;
import com.net.common.databinding.VestActivityRiddleBindingImpl;
import com.net.common.databinding.VestDialogClockSignBindingImpl;
import com.net.common.databinding.VestFragmentClockHomeBindingImpl;
import com.net.common.databinding.VestFragmentIdiomHomeBindingImpl;
import com.net.common.databinding.VestFragmentRiddleHomeBindingImpl;
import com.net.common.databinding.VestItemClockDayBindingImpl;
import com.net.common.databinding.VestItemIdiomABindingImpl;
import com.net.common.databinding.VestItemIdiomBindingImpl;
import com.net.common.databinding.ViewNetErrorBindingImpl;
import com.net.common.databinding.XthemeEmptyViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * All lookup state lives in static tables filled once when the class is initialised, so instances
 * carry no fields and any two instances behave identically; the tables are public and mutable, so
 * a put from outside changes results for every instance.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Resource id to internal id table, holding 70 layouts although its initial capacity is 92.
   * SparseIntArray.get returns 0 for a key it does not hold, and every internal id stored here is
   * at least 4, so a result of 0 always means the layout is not handled by this mapper; both
   * getDataBinder overloads test for that with > 0.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(92);

  static {
    // Internal ids rise with the order of the entries but skip some numbers (1 to 3, 11, 14 and
    // others never appear), so they are not positions in this list. Each value must also appear as
    // a case in the factory method whose block of 50 contains it, or lookups for that layout end
    // in null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, 4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, 5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recently_watch, 6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_review_article_detail, 7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_review_teleprompter, 8);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search, 9);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_second_splash_ad, 10);
    // The step from 10 to 12 is one of the gaps: no layout maps to 11, so createBindingFirstGroup
    // has no case 11 either.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_show_hint, 12);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, 13);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_all_short_dramas_list, 16);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_gain_ad_reward, 18);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_new_version, 19);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_privacy_policy, 21);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_privacy_policy_remain, 22);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_share, 23);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.favorite_drama_fragment, 27);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_jump_app, 29);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_mine, 30);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_test_tag, 32);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.haolu_activity_drama_detail, 33);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.haolu_dialog_quite_app, 34);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.haolu_dialog_unlock_drama3, 35);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.haolu_drama_home_fragment, 36);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.haolu_drama_list_binder_double, 37);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.haolu_drama_list_binder_multiple_first, 38);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.haolu_drama_list_binder_multiple_second, 39);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.haolu_drama_list_binder_single, 40);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.haolu_drama_video_list_fragment, 41);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.haolu_fragment_drama_widget, 42);
    // From 42 the numbering jumps to 45, then to 48 on the following lines; only ids present in
    // this table can ever reach the switch statements.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.haolu_item_drama_index, 45);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.haolu_item_drama_list_double, 48);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.haolu_item_drama_list_multiple, 49);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.haolu_item_drama_list_single, 50);
    // 53 is the first id above 50, so this layout and every one after it are served by
    // createBindingSecondGroup rather than the first factory.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.haolu_item_unlock_drama_dialog, 53);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.haolu_pause_drama_play_dialog, 54);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.haolu_vip_drama_fragment, 56);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_article_list, 57);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_favorite_drama_list, 58);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feed_ad, 59);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feed_ad_by_mine, 60);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_hint_list, 61);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_jump_app, 62);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recently_binder_more, 63);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recently_binder_today, 64);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recently_normal, 65);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recently_small, 66);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_result_video, 68);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_share, 69);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tab_mine_func_info, 70);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.review_content_hint_fragment, 72);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.review_drama_home_fragment, 73);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.review_drama_info_tab_fragment, 74);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.review_drama_list_binder_multiple_first, 75);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.review_item_drama_list_double, 76);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.review_item_drama_list_multiple, 77);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.test, 78);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vest_activity_idiom_detail, 79);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vest_activity_idiom_main, 80);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vest_activity_idiom_mark, 81);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vest_activity_idiom_search, 82);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vest_activity_riddle, 83);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vest_dialog_clock_sign, 84);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vest_fragment_clock_home, 85);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vest_fragment_idiom_home, 86);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vest_fragment_riddle_home, 87);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vest_item_clock_day, 88);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vest_item_idiom, 89);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vest_item_idiom_a, 90);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_net_error, 91);
    // 92 is the highest internal id; (92 - 1) / 50 gives 1, so no id here reaches a third block
    // and the switch in getDataBinder only needs cases 0 and 1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xtheme_empty_view, 92);
  }

  /**
   * Builds bindings for internal ids 1 to 50, the block selected when (id - 1) / 50 is 0. For each
   * known id the view is accepted only when its tag equals the exact "layout/<name>_0" string for
   * that layout: a match yields a new binding over the given view and component, any other tag
   * throws IllegalArgumentException naming the expected layout and printing the tag received. An
   * id with no case, such as 11, drops out of the switch and yields null.
   */
  public final ViewDataBinding createBindingFirstGroup(DataBindingComponent bindingComponent, View view,
      int internalId, Object tag) {
    // internalId is the value already translated by INTERNAL_LAYOUT_ID_LOOKUP, not an R.layout id;
    // passing a raw resource id here would match no case and return null.
    switch(internalId) {
      case  4:
        // The constant string is the receiver of equals, so a tag of a non-String type, or a
        // String naming another layout, simply compares false and reaches the throw below rather
        // than failing with a ClassCastException.
        if ("layout/activity_login_0".equals(tag)) {
          return new ActivityLoginBindingImpl(bindingComponent, view);
        }
        // Throwing here, rather than falling through to the final return null, means a tag that
        // disagrees with the layout id surfaces as an error at the caller instead of looking like
        // an unknown layout.
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      case  5:
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      case  6:
        if ("layout/activity_recently_watch_0".equals(tag)) {
          return new ActivityRecentlyWatchBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_recently_watch is invalid. Received: " + tag);
      case  7:
        if ("layout/activity_review_article_detail_0".equals(tag)) {
          return new ActivityReviewArticleDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_review_article_detail is invalid. Received: " + tag);
      case  8:
        if ("layout/activity_review_teleprompter_0".equals(tag)) {
          return new ActivityReviewTeleprompterBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_review_teleprompter is invalid. Received: " + tag);
      // Example: activity_search has internal id 9; getDataBinder computes (9 - 1) / 50 = 0, calls
      // this method, and with the tag "layout/activity_search_0" this case returns an
      // ActivitySearchBindingImpl.
      case  9:
        if ("layout/activity_search_0".equals(tag)) {
          return new ActivitySearchBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
      case  10:
        if ("layout/activity_second_splash_ad_0".equals(tag)) {
          return new ActivitySecondSplashAdBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_second_splash_ad is invalid. Received: " + tag);
      // Case 12 follows case 10 directly because the lookup table never produces 11; a case for an
      // id the table lacks would be unreachable through getDataBinder.
      case  12:
        if ("layout/activity_show_hint_0".equals(tag)) {
          return new ActivityShowHintBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_show_hint is invalid. Received: " + tag);
      case  13:
        if ("layout/activity_splash_0".equals(tag)) {
          return new ActivitySplashBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
      // Cases 14 and 15 are absent for the same reason, as are 17 and 20 further down: no layout
      // in the table maps to them.
      case  16:
        if ("layout/dialog_all_short_dramas_list_0".equals(tag)) {
          return new DialogAllShortDramasListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_all_short_dramas_list is invalid. Received: " + tag);
      case  18:
        if ("layout/dialog_gain_ad_reward_0".equals(tag)) {
          return new DialogGainAdRewardBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_gain_ad_reward is invalid. Received: " + tag);
      case  19:
        if ("layout/dialog_new_version_0".equals(tag)) {
          return new DialogNewVersionBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_new_version is invalid. Received: " + tag);
      case  21:
        if ("layout/dialog_privacy_policy_0".equals(tag)) {
          return new DialogPrivacyPolicyBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_privacy_policy is invalid. Received: " + tag);
      case  22:
        if ("layout/dialog_privacy_policy_remain_0".equals(tag)) {
          return new DialogPrivacyPolicyRemainBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_privacy_policy_remain is invalid. Received: " + tag);
      case  23:
        if ("layout/dialog_share_0".equals(tag)) {
          return new DialogShareBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_share is invalid. Received: " + tag);
      case  27:
        if ("layout/favorite_drama_fragment_0".equals(tag)) {
          return new FavoriteDramaFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for favorite_drama_fragment is invalid. Received: " + tag);
      case  29:
        if ("layout/fragment_jump_app_0".equals(tag)) {
          return new FragmentJumpAppBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_jump_app is invalid. Received: " + tag);
      case  30:
        if ("layout/fragment_main_mine_0".equals(tag)) {
          return new FragmentMainMineBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main_mine is invalid. Received: " + tag);
      case  32:
        if ("layout/fragment_test_tag_0".equals(tag)) {
          return new FragmentTestTagBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_test_tag is invalid. Received: " + tag);
      case  33:
        if ("layout/haolu_activity_drama_detail_0".equals(tag)) {
          return new HaoluActivityDramaDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for haolu_activity_drama_detail is invalid. Received: " + tag);
      case  34:
        if ("layout/haolu_dialog_quite_app_0".equals(tag)) {
          return new HaoluDialogQuiteAppBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for haolu_dialog_quite_app is invalid. Received: " + tag);
      case  35:
        if ("layout/haolu_dialog_unlock_drama3_0".equals(tag)) {
          return new HaoluDialogUnlockDrama3BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for haolu_dialog_unlock_drama3 is invalid. Received: " + tag);
      case  36:
        if ("layout/haolu_drama_home_fragment_0".equals(tag)) {
          return new HaoluDramaHomeFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for haolu_drama_home_fragment is invalid. Received: " + tag);
      case  37:
        if ("layout/haolu_drama_list_binder_double_0".equals(tag)) {
          return new HaoluDramaListBinderDoubleBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for haolu_drama_list_binder_double is invalid. Received: " + tag);
      case  38:
        if ("layout/haolu_drama_list_binder_multiple_first_0".equals(tag)) {
          return new HaoluDramaListBinderMultipleFirstBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for haolu_drama_list_binder_multiple_first is invalid. Received: " + tag);
      case  39:
        if ("layout/haolu_drama_list_binder_multiple_second_0".equals(tag)) {
          return new HaoluDramaListBinderMultipleSecondBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for haolu_drama_list_binder_multiple_second is invalid. Received: " + tag);
      case  40:
        if ("layout/haolu_drama_list_binder_single_0".equals(tag)) {
          return new HaoluDramaListBinderSingleBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for haolu_drama_list_binder_single is invalid. Received: " + tag);
      case  41:
        if ("layout/haolu_drama_video_list_fragment_0".equals(tag)) {
          return new HaoluDramaVideoListFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for haolu_drama_video_list_fragment is invalid. Received: " + tag);
      case  42:
        if ("layout/haolu_fragment_drama_widget_0".equals(tag)) {
          return new HaoluFragmentDramaWidgetBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for haolu_fragment_drama_widget is invalid. Received: " + tag);
      // Cases 43, 44, 46 and 47 are missing for the same reason as 11: no registered layout maps
      // to them.
      case  45:
        if ("layout/haolu_item_drama_index_0".equals(tag)) {
          return new HaoluItemDramaIndexBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for haolu_item_drama_index is invalid. Received: " + tag);
      case  48:
        if ("layout/haolu_item_drama_list_double_0".equals(tag)) {
          return new HaoluItemDramaListDoubleBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for haolu_item_drama_list_double is invalid. Received: " + tag);
      case  49:
        if ("layout/haolu_item_drama_list_multiple_0".equals(tag)) {
          return new HaoluItemDramaListMultipleBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for haolu_item_drama_list_multiple is invalid. Received: " + tag);
      // 50 is the last id this method handles; (50 - 1) / 50 is 0, while 51 would give 1 and be
      // routed to the second factory, so a layout given id 51 or 52 must be added there, not here.
      case  50:
        if ("layout/haolu_item_drama_list_single_0".equals(tag)) {
          return new HaoluItemDramaListSingleBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for haolu_item_drama_list_single is invalid. Received: " + tag);
    }
    // With the current tables getDataBinder never lands here, because every id from 1 to 50 that
    // the lookup yields has a case above; it matters only if the table and the switch are edited
    // out of step.
    return null;
  }

  /**
   * Same contract as createBindingFirstGroup for internal ids 51 to 100, selected when (id - 1) /
   * 50 is 1: an exact tag match builds the binding, a wrong tag throws IllegalArgumentException,
   * an unknown id returns null.
   */
  public final ViewDataBinding createBindingSecondGroup(DataBindingComponent bindingComponent,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // First case of this method; 51 and 52 would also reach this switch by the block arithmetic
      // but have no case, so they would return null.
      case  53:
        if ("layout/haolu_item_unlock_drama_dialog_0".equals(tag)) {
          return new HaoluItemUnlockDramaDialogBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for haolu_item_unlock_drama_dialog is invalid. Received: " + tag);
      case  54:
        if ("layout/haolu_pause_drama_play_dialog_0".equals(tag)) {
          return new HaoluPauseDramaPlayDialogBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for haolu_pause_drama_play_dialog is invalid. Received: " + tag);
      case  56:
        if ("layout/haolu_vip_drama_fragment_0".equals(tag)) {
          return new HaoluVipDramaFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for haolu_vip_drama_fragment is invalid. Received: " + tag);
      case  57:
        if ("layout/item_article_list_0".equals(tag)) {
          return new ItemArticleListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_article_list is invalid. Received: " + tag);
      case  58:
        if ("layout/item_favorite_drama_list_0".equals(tag)) {
          return new ItemFavoriteDramaListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_favorite_drama_list is invalid. Received: " + tag);
      case  59:
        if ("layout/item_feed_ad_0".equals(tag)) {
          return new ItemFeedAdBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_feed_ad is invalid. Received: " + tag);
      case  60:
        if ("layout/item_feed_ad_by_mine_0".equals(tag)) {
          return new ItemFeedAdByMineBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_feed_ad_by_mine is invalid. Received: " + tag);
      case  61:
        if ("layout/item_hint_list_0".equals(tag)) {
          return new ItemHintListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_hint_list is invalid. Received: " + tag);
      case  62:
        if ("layout/item_jump_app_0".equals(tag)) {
          return new ItemJumpAppBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_jump_app is invalid. Received: " + tag);
      case  63:
        if ("layout/item_recently_binder_more_0".equals(tag)) {
          return new ItemRecentlyBinderMoreBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_recently_binder_more is invalid. Received: " + tag);
      case  64:
        if ("layout/item_recently_binder_today_0".equals(tag)) {
          return new ItemRecentlyBinderTodayBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_recently_binder_today is invalid. Received: " + tag);
      case  65:
        if ("layout/item_recently_normal_0".equals(tag)) {
          return new ItemRecentlyNormalBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_recently_normal is invalid. Received: " + tag);
      case  66:
        if ("layout/item_recently_small_0".equals(tag)) {
          return new ItemRecentlySmallBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_recently_small is invalid. Received: " + tag);
      // 67 has no entry in either table, so the switch goes from 66 straight to 68; 71 is skipped
      // the same way further down.
      case  68:
        if ("layout/item_search_result_video_0".equals(tag)) {
          return new ItemSearchResultVideoBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_search_result_video is invalid. Received: " + tag);
      case  69:
        if ("layout/item_share_0".equals(tag)) {
          return new ItemShareBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_share is invalid. Received: " + tag);
      case  70:
        if ("layout/item_tab_mine_func_info_0".equals(tag)) {
          return new ItemTabMineFuncInfoBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_tab_mine_func_info is invalid. Received: " + tag);
      case  72:
        if ("layout/review_content_hint_fragment_0".equals(tag)) {
          return new ReviewContentHintFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for review_content_hint_fragment is invalid. Received: " + tag);
      case  73:
        if ("layout/review_drama_home_fragment_0".equals(tag)) {
          return new ReviewDramaHomeFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for review_drama_home_fragment is invalid. Received: " + tag);
      case  74:
        if ("layout/review_drama_info_tab_fragment_0".equals(tag)) {
          return new ReviewDramaInfoTabFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for review_drama_info_tab_fragment is invalid. Received: " + tag);
      case  75:
        if ("layout/review_drama_list_binder_multiple_first_0".equals(tag)) {
          return new ReviewDramaListBinderMultipleFirstBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for review_drama_list_binder_multiple_first is invalid. Received: " + tag);
      case  76:
        if ("layout/review_item_drama_list_double_0".equals(tag)) {
          return new ReviewItemDramaListDoubleBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for review_item_drama_list_double is invalid. Received: " + tag);
      case  77:
        if ("layout/review_item_drama_list_multiple_0".equals(tag)) {
          return new ReviewItemDramaListMultipleBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for review_item_drama_list_multiple is invalid. Received: " + tag);
      case  78:
        if ("layout/test_0".equals(tag)) {
          return new TestBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for test is invalid. Received: " + tag);
      case  79:
        if ("layout/vest_activity_idiom_detail_0".equals(tag)) {
          return new VestActivityIdiomDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for vest_activity_idiom_detail is invalid. Received: " + tag);
      case  80:
        if ("layout/vest_activity_idiom_main_0".equals(tag)) {
          return new VestActivityIdiomMainBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for vest_activity_idiom_main is invalid. Received: " + tag);
      case  81:
        if ("layout/vest_activity_idiom_mark_0".equals(tag)) {
          return new VestActivityIdiomMarkBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for vest_activity_idiom_mark is invalid. Received: " + tag);
      case  82:
        if ("layout/vest_activity_idiom_search_0".equals(tag)) {
          return new VestActivityIdiomSearchBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for vest_activity_idiom_search is invalid. Received: " + tag);
      case  83:
        if ("layout/vest_activity_riddle_0".equals(tag)) {
          return new VestActivityRiddleBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for vest_activity_riddle is invalid. Received: " + tag);
      case  84:
        if ("layout/vest_dialog_clock_sign_0".equals(tag)) {
          return new VestDialogClockSignBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for vest_dialog_clock_sign is invalid. Received: " + tag);
      case  85:
        if ("layout/vest_fragment_clock_home_0".equals(tag)) {
          return new VestFragmentClockHomeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for vest_fragment_clock_home is invalid. Received: " + tag);
      case  86:
        if ("layout/vest_fragment_idiom_home_0".equals(tag)) {
          return new VestFragmentIdiomHomeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for vest_fragment_idiom_home is invalid. Received: " + tag);
      case  87:
        if ("layout/vest_fragment_riddle_home_0".equals(tag)) {
          return new VestFragmentRiddleHomeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for vest_fragment_riddle_home is invalid. Received: " + tag);
      case  88:
        if ("layout/vest_item_clock_day_0".equals(tag)) {
          return new VestItemClockDayBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for vest_item_clock_day is invalid. Received: " + tag);
      case  89:
        if ("layout/vest_item_idiom_0".equals(tag)) {
          return new VestItemIdiomBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for vest_item_idiom is invalid. Received: " + tag);
      case  90:
        if ("layout/vest_item_idiom_a_0".equals(tag)) {
          return new VestItemIdiomABindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for vest_item_idiom_a is invalid. Received: " + tag);
      case  91:
        if ("layout/view_net_error_0".equals(tag)) {
          return new ViewNetErrorBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_net_error is invalid. Received: " + tag);
      // Example: xtheme_empty_view maps to 92, (92 - 1) / 50 = 1 sends it here, and a root tag of
      // "layout/xtheme_empty_view_0" returns an XthemeEmptyViewBindingImpl; any other tag throws.
      case  92:
        if ("layout/xtheme_empty_view_0".equals(tag)) {
          return new XthemeEmptyViewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for xtheme_empty_view is invalid. Received: " + tag);
    }
    // Not reached through getDataBinder with the current tables, since every id from 51 to 92 that
    // the lookup yields has a case above.
    return null;
  }

  /**
   * Lists the mappers of two other packages, for layouts this mapper does not register.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 6 leaves room beyond the two entries actually added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    // Each call constructs new instances of both dependency mappers, so lists returned by separate
    // calls never share mapper objects.
    result.add(new com.zalrotia.xtheme.DataBinderMapperImpl());
    result.add(new com.xy.xframework.DataBinderMapperImpl());
    // The list is a plain mutable ArrayList built per call; changes a caller makes to it do not
    // carry over to later calls.
    return result;
  }

  /**
   * Single-root entry point. Unknown resource ids give null without touching the view; known ones
   * require a non-null tag on the view and then go through the block dispatch below, so the result
   * is a new binding, null, or an exception: RuntimeException for a missing tag,
   * IllegalArgumentException from the factories for a wrong one.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // A layoutId not in the table reads back as 0, the SparseIntArray default, and the next test
    // relies on that.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to belong here, so views of layouts this mapper
      // does not register are never checked for a tag by this method.
      final Object tag = view.getTag();
      // A null tag is rejected with its own message before dispatch, so the factories' equals
      // checks only ever see a non-null tag from this path.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are split into groups of 50 per factory method
      switch((localizedLayoutId - 1) / 50) {
        // Subtracting 1 first keeps id 50 in block 0 and starts block 1 at 51: 4 gives 3 / 50 = 0,
        // 50 gives 49 / 50 = 0, 53 gives 52 / 50 = 1, 92 gives 91 / 50 = 1.
        case 0: {
          return createBindingFirstGroup(bindingComponent, view, localizedLayoutId, tag);
        }
        // Block 1 covers 51 to 100; an id of 101 or more would give block 2, match neither case
        // and end at the final return null.
        case 1: {
          return createBindingSecondGroup(bindingComponent, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for layouts outside INTERNAL_LAYOUT_ID_LOOKUP and for a block number with no case; a
    // null from a factory is returned directly by the case above instead.
    return null;
  }

  /**
   * Reverse lookup from a root-view tag string to its R.layout id, using the same
   * "layout/<name>_0" strings the factories test against; the answer is 0 for a null tag or any
   * string not in the table, including one that differs only in its suffix, such as
   * "layout/activity_login_1".
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 straight away; the later null check on tmpVal covers strings that are
    // simply not registered.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing happens only for a found value, so an unknown tag yields 0 instead of a
    // NullPointerException from converting null to int.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Translates a binding variable id into its name via InnerBrLookup; ids other than 0, 1 and 2
   * give null, the SparseArray default for a missing key, so callers have to handle a null name.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Multi-root entry point, for layouts that inflate into several root views. Null or empty arrays
   * give null before any lookup; for a registered layout only the first view's tag is checked and
   * a missing tag throws RuntimeException. After that check every path returns null, since this
   * overload dispatches to no factory, so callers get no binding from it.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // The length test guards views[0] below; without it an empty array would throw
    // ArrayIndexOutOfBoundsException instead of returning null.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same table and same 0-for-unknown rule as the single-view overload.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; tags on the remaining views are neither read nor compared, and
      // a null first element throws NullPointerException here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // A known layout with a tagged first view still ends here with null, as nothing in this
      // overload calls createBindingFirstGroup or createBindingSecondGroup.
      return null;
    }
    return null;
  }

  /**
   * Binding variable id to name table read by convertBrIdToString, with three fixed entries filled
   * once at class initialisation.
   */
  public static class InnerBrLookup {
    /**
     * Capacity 3 fits the three keys exactly; SparseArray keeps its keys sorted and finds them by
     * binary search.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // Keys are the numeric variable ids, so viewModel and vm are distinct variables with ids 1
      // and 2, and each id maps to exactly one name.
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
      sKeys.put(2, "vm");
    }
  }

  /**
   * Tag string to R.layout id table read by getLayoutId, holding 70 entries in the same order as
   * INTERNAL_LAYOUT_ID_LOOKUP. Its keys are the same strings the factory methods compare tags
   * against, so adding a layout means keeping three places in step: this map, the id table and the
   * matching switch case.
   */
  public static class InnerLayoutIdLookup {
    /**
     * Shared by all callers and filled once; with 70 entries and an initial capacity of 92 it does
     * not grow under the default load factor while the static block runs.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(92);

    static {
      // Each value is an R.layout id, not an internal id, so
      // getLayoutId("layout/activity_login_0") returns R.layout.activity_login, which
      // getDataBinder can then turn back into internal id 4.
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_recently_watch_0", R.layout.activity_recently_watch);
      sKeys.put("layout/activity_review_article_detail_0", R.layout.activity_review_article_detail);
      sKeys.put("layout/activity_review_teleprompter_0", R.layout.activity_review_teleprompter);
      sKeys.put("layout/activity_search_0", R.layout.activity_search);
      sKeys.put("layout/activity_second_splash_ad_0", R.layout.activity_second_splash_ad);
      sKeys.put("layout/activity_show_hint_0", R.layout.activity_show_hint);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/dialog_all_short_dramas_list_0", R.layout.dialog_all_short_dramas_list);
      sKeys.put("layout/dialog_gain_ad_reward_0", R.layout.dialog_gain_ad_reward);
      sKeys.put("layout/dialog_new_version_0", R.layout.dialog_new_version);
      sKeys.put("layout/dialog_privacy_policy_0", R.layout.dialog_privacy_policy);
      sKeys.put("layout/dialog_privacy_policy_remain_0", R.layout.dialog_privacy_policy_remain);
      sKeys.put("layout/dialog_share_0", R.layout.dialog_share);
      sKeys.put("layout/favorite_drama_fragment_0", R.layout.favorite_drama_fragment);
      sKeys.put("layout/fragment_jump_app_0", R.layout.fragment_jump_app);
      sKeys.put("layout/fragment_main_mine_0", R.layout.fragment_main_mine);
      sKeys.put("layout/fragment_test_tag_0", R.layout.fragment_test_tag);
      sKeys.put("layout/haolu_activity_drama_detail_0", R.layout.haolu_activity_drama_detail);
      sKeys.put("layout/haolu_dialog_quite_app_0", R.layout.haolu_dialog_quite_app);
      sKeys.put("layout/haolu_dialog_unlock_drama3_0", R.layout.haolu_dialog_unlock_drama3);
      sKeys.put("layout/haolu_drama_home_fragment_0", R.layout.haolu_drama_home_fragment);
      sKeys.put("layout/haolu_drama_list_binder_double_0", R.layout.haolu_drama_list_binder_double);
      sKeys.put("layout/haolu_drama_list_binder_multiple_first_0", R.layout.haolu_drama_list_binder_multiple_first);
      sKeys.put("layout/haolu_drama_list_binder_multiple_second_0", R.layout.haolu_drama_list_binder_multiple_second);
      sKeys.put("layout/haolu_drama_list_binder_single_0", R.layout.haolu_drama_list_binder_single);
      sKeys.put("layout/haolu_drama_video_list_fragment_0", R.layout.haolu_drama_video_list_fragment);
      sKeys.put("layout/haolu_fragment_drama_widget_0", R.layout.haolu_fragment_drama_widget);
      sKeys.put("layout/haolu_item_drama_index_0", R.layout.haolu_item_drama_index);
      sKeys.put("layout/haolu_item_drama_list_double_0", R.layout.haolu_item_drama_list_double);
      sKeys.put("layout/haolu_item_drama_list_multiple_0", R.layout.haolu_item_drama_list_multiple);
      sKeys.put("layout/haolu_item_drama_list_single_0", R.layout.haolu_item_drama_list_single);
      sKeys.put("layout/haolu_item_unlock_drama_dialog_0", R.layout.haolu_item_unlock_drama_dialog);
      sKeys.put("layout/haolu_pause_drama_play_dialog_0", R.layout.haolu_pause_drama_play_dialog);
      sKeys.put("layout/haolu_vip_drama_fragment_0", R.layout.haolu_vip_drama_fragment);
      sKeys.put("layout/item_article_list_0", R.layout.item_article_list);
      sKeys.put("layout/item_favorite_drama_list_0", R.layout.item_favorite_drama_list);
      sKeys.put("layout/item_feed_ad_0", R.layout.item_feed_ad);
      sKeys.put("layout/item_feed_ad_by_mine_0", R.layout.item_feed_ad_by_mine);
      sKeys.put("layout/item_hint_list_0", R.layout.item_hint_list);
      sKeys.put("layout/item_jump_app_0", R.layout.item_jump_app);
      sKeys.put("layout/item_recently_binder_more_0", R.layout.item_recently_binder_more);
      sKeys.put("layout/item_recently_binder_today_0", R.layout.item_recently_binder_today);
      sKeys.put("layout/item_recently_normal_0", R.layout.item_recently_normal);
      sKeys.put("layout/item_recently_small_0", R.layout.item_recently_small);
      sKeys.put("layout/item_search_result_video_0", R.layout.item_search_result_video);
      sKeys.put("layout/item_share_0", R.layout.item_share);
      sKeys.put("layout/item_tab_mine_func_info_0", R.layout.item_tab_mine_func_info);
      sKeys.put("layout/review_content_hint_fragment_0", R.layout.review_content_hint_fragment);
      sKeys.put("layout/review_drama_home_fragment_0", R.layout.review_drama_home_fragment);
      sKeys.put("layout/review_drama_info_tab_fragment_0", R.layout.review_drama_info_tab_fragment);
      sKeys.put("layout/review_drama_list_binder_multiple_first_0", R.layout.review_drama_list_binder_multiple_first);
      sKeys.put("layout/review_item_drama_list_double_0", R.layout.review_item_drama_list_double);
      sKeys.put("layout/review_item_drama_list_multiple_0", R.layout.review_item_drama_list_multiple);
      // The tag for the layout named test is "layout/test_0", the same string case 78 in
      // createBindingSecondGroup accepts.
      sKeys.put("layout/test_0", R.layout.test);
      sKeys.put("layout/vest_activity_idiom_detail_0", R.layout.vest_activity_idiom_detail);
      sKeys.put("layout/vest_activity_idiom_main_0", R.layout.vest_activity_idiom_main);
      sKeys.put("layout/vest_activity_idiom_mark_0", R.layout.vest_activity_idiom_mark);
      sKeys.put("layout/vest_activity_idiom_search_0", R.layout.vest_activity_idiom_search);
      sKeys.put("layout/vest_activity_riddle_0", R.layout.vest_activity_riddle);
      sKeys.put("layout/vest_dialog_clock_sign_0", R.layout.vest_dialog_clock_sign);
      sKeys.put("layout/vest_fragment_clock_home_0", R.layout.vest_fragment_clock_home);
      sKeys.put("layout/vest_fragment_idiom_home_0", R.layout.vest_fragment_idiom_home);
      sKeys.put("layout/vest_fragment_riddle_home_0", R.layout.vest_fragment_riddle_home);
      sKeys.put("layout/vest_item_clock_day_0", R.layout.vest_item_clock_day);
      sKeys.put("layout/vest_item_idiom_0", R.layout.vest_item_idiom);
      sKeys.put("layout/vest_item_idiom_a_0", R.layout.vest_item_idiom_a);
      sKeys.put("layout/view_net_error_0", R.layout.view_net_error);
      // Tags of layouts missing from this map, whichever package they come from, make getLayoutId
      // on this mapper return 0.
      sKeys.put("layout/xtheme_empty_view_0", R.layout.xtheme_empty_view);
    }
  }
}
