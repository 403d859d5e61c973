/*
 * Builds, entirely in code, a scrolling detail screen for one AppRecord: a title bar, an info row
 * with icon, name, author, date, count and a small button, a summary strip, a collapsible
 * description, two preview images, a grid of up to four related-item tiles with check marks, and a
 * bottom bar of three buttons. The constructor sizes everything as fractions of the screen width,
 * builds the view tree once through initViews, then fills it with setItem; later setItem calls
 * reuse the same views for another record. Related records come from CacheStore or a PageLoadTask,
 * and refreshRelated lays them out. Images load through imageQueue as ImageLoadTask jobs, and each
 * finished job calls onPendingDone, which sends MSG_LOADED once per armed record. Clicks are
 * routed by view tag in onClick and reported to messageCallback.
 */
package com.lj.jmad.view;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Message;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.lj.jmad.cache.CacheStore;
import com.lj.jmad.cache.StringTable;
import com.lj.jmad.m.AppRecord;
import com.lj.jmad.download.PageLoadTask;
import com.lj.jmad.download.TextTable;
import com.lj.jmad.ui.DSWV;
import com.lj.jmad.util.StringCodec;
import com.lj.jmad.util.Utils;
import com.eltaren.xfview.BitmapUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 内容展示页面
 */
@SuppressWarnings(value = { "UnusedAssignment" })
public final class ItemDetailView extends LinearLayout
  implements View.OnClickListener
{
  // Resting text color of the info-row button and of each tile button; their touch listeners
  // switch to GRAY_COLOR on ACTION_DOWN and back to this color on ACTION_UP or ACTION_CANCEL.
  private static final int ACCENT_COLOR;
  private static final int GRAY_COLOR;
  // Application context taken from the activity; every child view is built with it.
  private Context context;
  private MessageCallback messageCallback;
  // Fixed-height placeholder size for relatedContainer while related items load: twice the tile
  // padding plus twice the tile icon size. On a 720-pixel-wide screen that is (16 << 1) + (95 <<
  // 1) = 32 + 190 = 222 pixels.
  private LinearLayout.LayoutParams relatedParams;
  private TextView titleView;
  private RelativeLayout scrollContainer;
  private ScrollView scrollView;
  private LinearLayout contentLayout;
  private ImageView coverImage;
  // Width of the display in pixels; almost every size, margin and padding in the class is a
  // fraction of it.
  private int screenWidth;
  private LinearLayout ratingLayout;
  private TextView countView;
  private TextView nameView;
  private TextView authorView;
  private TextView dateView;
  private TextView summaryView;
  private TextView descriptionView;
  private ImageView expandArrow;
  private ImageView sectionImage;
  private TextView sectionTitle;
  private ImageView leftImage;
  private ImageView rightImage;
  private Bitmap arrowDownBitmap;
  private Bitmap arrowUpBitmap;
  private Bitmap unselectedBitmap;
  private Bitmap selectedBitmap;
  private Bitmap starBitmap;
  // Record currently shown; setItem returns early when handed this same reference, and the posted
  // runnable in setItem reads it to find related ids.
  private AppRecord currentItem;
  // Bitmap used as the shortcut icon in onClick; ImageLoadTask sets it when a loaded image's
  // target view carries the matching tag, so it stays null until such a load finishes.
  private Bitmap cachedBitmap;
  // About 3.2 percent of the screen width, e.g. 23 pixels at 720; used as side margins and,
  // divided by three, as gaps between images.
  private int smallPadding;
  private int spacing;
  private DSWV activity;
  // Map from record id to record for every item currently checked. setItem seeds it with the shown
  // record, addRelatedItem adds tiles that start checked, and the check-mark listener adds or
  // removes entries; onClick walks it to save state.
  private Map<String, Object> selectedItems;
  // Together with pendingCount, gates MSG_LOADED: setItem arms it with a count of three,
  // onPendingDone counts finished image loads down and sends the message once when the count
  // reaches zero.
  private boolean pendingNotify = true;
  private int pendingCount = 0;
  // Related records for the tile grid, refilled by the first-call runnable in setItem or by
  // loadCallback.onSuccess; refreshRelated trims it to an even size before drawing.
  private List<AppRecord> relatedItems;
  private PageLoadTask loadTask;/* 任务对象 */
  // Cleared of waiting jobs in setItem and shut down in onDetachedFromWindow; nothing in the class
  // creates a new queue after shutdown.
  private TaskQueue imageQueue = new TaskQueue(2);/* 异步取图队列 */
  private ProgressBar progressBar;
  // Holds the related-tile rows, or the progressBar while loading; hidden when there is nothing to
  // show.
  private LinearLayout relatedContainer;
  // Resting and pressed backgrounds for the small button inside each related tile.
  private BitmapDrawable normalDrawable;
  private BitmapDrawable pressedDrawable;
  // Resting and pressed backgrounds for the info-row button.
  private BitmapDrawable normalButtonDrawable;
  private BitmapDrawable pressedButtonDrawable;
  private TextView downloadButton;
  private Button actionButton;
  private ImageButton favoriteButton;
  
  // Sent as arg1 of the first MSG_LOADED and then cleared, so only the record given to the
  // constructor can carry a 1.
  private boolean autoPlay;

  static
  {
    /* 强调色，灰色 */
    ACCENT_COLOR = Color.argb(255, 62, 142, 241);
    GRAY_COLOR = Color.argb(255, 127, 127, 127);
  }

  /* 构造函数 */
  @SuppressWarnings(value = { "UnusedAssignment" })
  public ItemDetailView(DSWV activity, MessageCallback messageCallback, AppRecord item, boolean autoPlay)
  {
    // The view is built on the application context rather than the activity itself, so
    // getContext() in this class returns that context.
    super(activity.getApplicationContext());
    this.activity = activity;
    this.context = this.activity.getApplicationContext();
    this.messageCallback = messageCallback;
    this.autoPlay = autoPlay;
    setOrientation(LinearLayout.VERTICAL);
    // Read once; a later change of display width does not resize anything built here.
    this.screenWidth = getResources().getDisplayMetrics().widthPixels;
    this.selectedBitmap = activity.getImage(ImageAsset.CHECKED);
    this.unselectedBitmap = activity.getImage(ImageAsset.UNCHECKED);
    this.starBitmap = activity.getImage(ImageAsset.STAR);
    this.normalDrawable = new BitmapDrawable(activity.getImage(ImageAsset.ITEM_BUTTON_NORMAL));
    this.pressedDrawable = new BitmapDrawable(activity.getImage(ImageAsset.ITEM_BUTTON_PRESSED));
    this.normalButtonDrawable = new BitmapDrawable(activity.getImage(ImageAsset.DOWNLOAD_BUTTON_NORMAL));
    this.pressedButtonDrawable = new BitmapDrawable(activity.getImage(ImageAsset.DOWNLOAD_BUTTON_PRESSED));
    this.smallPadding = ((int)(this.screenWidth * 0.032D)); /* 空隙 */
    // Vertical spacing, 16 percent larger than smallPadding: 720 * 0.032 * 1.16 = 26.7, stored as
    // 26.
    this.spacing = ((int)(this.screenWidth * 0.032D * 1.16D));
    this.selectedItems = new HashMap<String, Object>();
    this.relatedItems = new ArrayList<AppRecord>();
    setBackgroundColor(Color.rgb(209, 207, 208));
    // Height is the tile height (padding above and below plus the icon) doubled per term; see the
    // worked value on the field.
    this.relatedParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ((int)(this.screenWidth * 0.0166D * 1.363D) << 1) + ((int)(this.screenWidth * 0.132D) << 1));
    // A top margin of a third of spacing separates the placeholder from the section title above
    // it.
    this.relatedParams.setMargins(0, this.spacing / 3, 0, 0);
    // Must run before setItem, because setItem writes text and images into the views created here.
    initViews();
    // Passing true skips the half-second pause setItem applies when switching records.
    setItem(item, true);
  }

  // Dispatches every click this object is registered for by the view's tag: the fixed button tags
  // are compared first, then record tags from tile buttons, then id strings from tile bodies. A
  // view whose tag matches none of these is ignored.
  public void onClick(final View view)
  {
    // Views without a tag never reach any branch.
    if (view.getTag() == null)
    {
      return;
    }
    // A tag equal to this StringCodec string asks the host to show something via MSG_SHOW; no
    // other state changes.
    if (view.getTag().equals(StringCodec.valueOf("", 833 / 166)))
    {
      this.messageCallback.sendEmptyMessage(MessageCallback.MSG_SHOW);
      return;
    }

    // The isEnabled check plus disabling the view for one second keeps a quick double tap from
    // creating the shortcut twice.
    if (view.getTag().equals(StringTable.replace("", 39 + (39 + 35) + 35)) && view.isEnabled())
    {
      view.setEnabled(false);
      // Re-enables the view after 1000 ms; the same pattern is repeated for each action branch
      // below.
      messageCallback.postDelayed(new Runnable()
      {
        public void run()
        {
          try{
          view.setEnabled(true);
          }catch(DataException ex){}
        }
      }
      , 1000L);

      // setComponent below replaces the class given here, so the intent finally targets DSWV
      // inside this package.
      Intent intent = new Intent(context, ItemDetailView.class);
      // The shortcut launch starts a new task and keeps the launched screen out of the recent-apps
      // list.
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);

      ComponentName component = new ComponentName(context.getPackageName(), DSWV.class.getName());
      intent.setComponent(component);
      // Carries only the record id; the launched screen has to look the record up itself.
      intent.putExtra(TextTable.toString(218 / 36, ""), this.currentItem.getId());

      // cachedBitmap is whatever image ImageLoadTask last stored, and is still null if that load
      // has not finished.
      Utils.createShortcut(this.cachedBitmap, this.currentItem.getTitle(), this.context.getPackageName(), intent, getContext());
      return;
    }

    // This branch disables the view without first checking isEnabled, then saves a state of 0 for
    // every checked record.
    if (view.getTag().equals(StringTable.replace("", 36 - -57)))
    {
      view.setEnabled(false);
      messageCallback.postDelayed(new Runnable()
      {
        public void run()
        {
          try{
          view.setEnabled(true);
          }catch(DataException ex){}
        }
      }, 1000L);

      // Locks the same map the check-mark listener and setItem lock, so the key set does not
      // change while it is walked.
      synchronized (selectedItems)
      {
        Set<String> keys = selectedItems.keySet();
        if (keys.isEmpty())
        {
          // With nothing checked the branch ends without saving anything.
          return;
        }

        for (String str : keys)
        {
          // Each checked record's id is saved with state 0 through Utils.saveState.
          Utils.saveState(this.context, ((AppRecord)this.selectedItems.get(str)).getId(), 0);
        }

        return;
      }
    }

    // Reports the action for the record on screen, as opposed to the record of a tapped tile
    // handled next.
    if (view.getTag().equals(StringTable.replace("", 21 + (21 + 101) + 101)))
    {
      view.setEnabled(false);
      messageCallback.postDelayed(new Runnable()
      {
        public void run()
        {
          try{
          view.setEnabled(true);
          }catch(DataException ex){}
        }
      }
      , 1000L);
      messageCallback.sendMessage(messageCallback.obtainMessage(MessageCallback.MSG_ACTION, currentItem));
      return;
    }

    // Only the small button inside each related tile is tagged with an AppRecord and uses this
    // listener, so this sends MSG_ACTION for that tile's record.
    if ((view.getTag() instanceof AppRecord))
    {
      view.setEnabled(false);
      messageCallback.postDelayed(new Runnable()
      {
        public void run()
        {
          try{
          view.setEnabled(true);
          }catch(DataException ex){}
        }
      }
      , 1000L);
      messageCallback.sendMessage(messageCallback.obtainMessage(MessageCallback.MSG_ACTION, view.getTag()));
      return;
    }

    // Remaining string tags are tile bodies, tagged with their record id; a linear search finds
    // the matching related record and switches the screen to it.
    if ((view.getTag() instanceof String))
    {
      for (int i = 0; i < this.relatedItems.size(); i++)
      {
        if (this.relatedItems.get(i).getId().equals(view.getTag()))
        {
          onItemSelected(this.relatedItems.get(i));
          return;
        }
      }
    }
  }

  // Entry point for switching records after construction; passing false makes setItem pause first
  // and load related items with PageLoadTask.
  public void onItemSelected(AppRecord item)
  {
    try{
    setItem(item, false);
    }catch(DataException ex){}
  }

  // Refreshes every view for a new record. Pending image jobs are dropped, the selection resets to
  // the new record, the load gate is re-armed, related items are fetched, text fields are filled,
  // and three image loads are queued. Returns at once for null or for the record already shown.
  public void setItem(AppRecord item, boolean initial)
  {
    if ((item == null) || (item == this.currentItem))
      return;
    // Drops queued images of the previous record so they cannot land in views that now belong to
    // the new one.
    this.imageQueue.clearTasks();

    // When switching records the calling thread sleeps for 500 ms first; an interrupt only ends
    // the pause early.
    if (initial == false ) {
  	  try {
		 Thread.sleep(500);
	  } catch (InterruptedException ex) {
	  }
    }

    // After this block the map holds exactly one entry, the new record; tiles built later add to
    // it.
    synchronized (this.selectedItems)
    {
      this.selectedItems.clear();
      this.selectedItems.put(item.getId(), item);
    }

    // item cannot be null here, so this always arms the gate with a count of three, one per image
    // queued at the end of this method.
    this.pendingNotify = (item != null);
    if (this.pendingNotify) {
      this.pendingCount = 3;
    }
    // Only the very first call takes this branch; currentItem is set early so the posted runnable
    // reads the new record.
    if (this.currentItem == null)
    {
      this.currentItem = item;
      // Tries the cache first: each of the four related ids that is non-empty and found in
      // CacheStore is added in order, and each lookup's exception is swallowed so one failure does
      // not stop the others.
      this.messageCallback.post(new Runnable() {

		public void run() {
			relatedItems.clear();
			try {
				if ((currentItem.getFirstRelatedId() == null) || (currentItem.getFirstRelatedId().equals("")))
					{
					}
				else {
					AppRecord appRecord = CacheStore.findItem(context, currentItem.getFirstRelatedId());
					if (appRecord != null) {
						relatedItems.add(appRecord);
					}
				}
			} catch (Exception ex) {
			}
			try {
				if ((currentItem.getSecondRelatedId() == null) || (currentItem.getSecondRelatedId().equals("")))
					{
					}
				else {
					AppRecord appRecord = CacheStore.findItem(context, currentItem.getSecondRelatedId());
					if (appRecord != null) {
						relatedItems.add(appRecord);
					}
				}
			} catch (Exception ex) {
			}
			try {
				if ((currentItem.getThirdRelatedId() == null) || (currentItem.getThirdRelatedId().equals("")))
					{
					} else {
					// Only this third id is trimmed before the cache lookup.
					AppRecord appRecord = CacheStore.findItem(context, currentItem.getThirdRelatedId().trim());
					if (appRecord != null) {
						relatedItems.add(appRecord);
					}
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			try {
				if ((currentItem.getFourthRelatedId() == null) || (currentItem.getFourthRelatedId().equals("")))
					{
					}
				else {
					AppRecord appRecord = CacheStore.findItem(context, currentItem.getFourthRelatedId());
					if (appRecord != null) {
						relatedItems.add(appRecord);
					}
				}
			} catch (Exception ex) {
			}
			// The list can reach four only when all four lookups succeed; otherwise the loader
			// runs, and its onSuccess clears whatever the cache gave.
			if (relatedItems.size() >= 4) {
				// 显示
				refreshRelated();
			} else {
				loadTask = new PageLoadTask(activity, currentItem
						.getId(), loadCallback);
				loadTask.execute();
			}
			
			}});
    }
    else
    {
      // Resets the grid to the loading placeholder. removeAllViews first detaches the progressBar
      // wherever it is, so adding it again does not fail on an already attached child.
      this.relatedContainer.removeAllViews();
      this.relatedContainer.setLayoutParams(this.relatedParams);
      this.relatedContainer.setBackgroundColor(Color.WHITE);
      this.relatedContainer.addView(this.progressBar);
      this.relatedContainer.setVisibility(VISIBLE);
      // The section may have been hidden by loadCallback.onError or an empty result for the
      // previous record, so it is shown again here.
      this.sectionTitle.setVisibility(VISIBLE);
      this.sectionImage.setVisibility(VISIBLE);
      // A fresh loader is created for every switch; its callback later rebuilds the grid through
      // refreshRelated.
      loadTask = new PageLoadTask(this.activity, item.getId(), this.loadCallback);
      loadTask.execute();
    }

    this.currentItem = item;
    // Clears old pictures so the previous record's images do not stay visible while new ones load.
    this.coverImage.setImageBitmap(null);
    this.leftImage.setImageBitmap(null);
    this.rightImage.setImageBitmap(null);
    // Puts the description back to the collapsed look: down arrow, three lines, ellipsis at the
    // end.
    this.expandArrow.setImageBitmap(this.arrowDownBitmap);
    this.descriptionView.setMaxLines(3);
    this.descriptionView.setEllipsize(TextUtils.TruncateAt.END);
    this.descriptionView.setSelected(false);
    // Each field is written only when non-null, so a null field keeps the previous record's text.
    if (this.currentItem.getTitle() != null)
    {
      // The title goes through DSWV.subStringM with a limit of 38 before display.
      this.titleView.setText(DSWV.subStringM(this.currentItem.getTitle(), 38));
    }
    if (this.currentItem.getName() != null)
    {
      this.nameView.setText(this.currentItem.getName().trim());
    }
    if (this.currentItem.getAuthor() != null)
    {
      // Author and date are shown after a StringCodec prefix string and trimmed.
      this.authorView.setText(StringCodec.valueOf("", 85 - 11) + this.currentItem.getAuthor().trim());
    }
    if (this.currentItem.getDate() != null)
    {
      this.dateView.setText(StringCodec.valueOf("", 32 + (49 + (32 + 49))) + this.currentItem.getDate().trim());
    }
    if (this.currentItem.getCount() != null)
    {
      // The count is followed by a suffix string from StringTable.
      this.countView.setText(this.currentItem.getCount().trim() + StringTable.replace("", 28 + (28 + 125) + 125));
    }
    if (this.currentItem.getSummary() != null)
    {
      this.summaryView.setText(DSWV.subStringM(this.currentItem.getSummary(), 30));
    }
    if (this.currentItem.getDescription() != null)
    {
      try
      {
        // Re-decodes the description: getBytes uses the platform default charset, and the bytes
        // are read back with the charset named by TextTable.
        this.descriptionView.setText(new String(this.currentItem.getDescription().getBytes(), TextTable.toString(977 / 245, "")).trim());
      }
      catch (UnsupportedEncodingException e)
      {
        // If that charset name is not supported, the text is shown trimmed as stored.
        this.descriptionView.setText(this.currentItem.getDescription().trim());
      }
    }
    // These three loads match the count of three set above; the cover uses mode 0 and both
    // previews mode 1 in BitmapUtils.loadBitmap.
    this.imageQueue.execute(new ImageLoadTask(this.coverImage, this.currentItem.getIconUrl(), 0));
    this.imageQueue.execute(new ImageLoadTask(this.leftImage, this.currentItem.getLeftImageUrl(), 1));
    this.imageQueue.execute(new ImageLoadTask(this.rightImage, this.currentItem.getRightImageUrl(), 1));

    // Re-enables buttons onClick may have disabled for its one-second window, so the new record is
    // clickable at once.
    this.favoriteButton.setEnabled(true);
    this.actionButton.setEnabled(true);
    // Returns to the top so the new record's title area is in view.
    this.scrollView.smoothScrollTo(0, 0);
  }

  // Besides changing visibility, hiding the view with GONE cancels a running related-items loader;
  // INVISIBLE leaves it running.
  public void setVisibility(int visibility)
  {
    try{
    super.setVisibility(visibility);
    if ((visibility == GONE) && (this.loadTask != null) && (!this.loadTask.isCancelled()))
    {
      this.loadTask.cancel(true);
    }
    }catch(DataException ex){}
  }

  // On detach the loader is cancelled and the image queue shut down, so no worker keeps posting
  // bitmaps into views that are off screen.
  protected void onDetachedFromWindow()
  {
    super.onDetachedFromWindow();
    
    if ((this.loadTask != null) && (!this.loadTask.isCancelled()))
    {
      this.loadTask.cancel(true);
    }
    this.imageQueue.shutdown();
  }

  // Order matters: initContent creates scrollContainer, which initButtons adds its bottom bar to,
  // so buttons must be built after content.
  @SuppressWarnings(value = { "UnusedAssignment" })
  private final void initViews()
  {
    try{
    initTitle();
    initContent();
    initButtons();
    }catch(DataException ex){}
  }

  // Adds the centered one-line title strip at the top of this layout, 12.5 percent of the width
  // tall (90 pixels at 720).
  @SuppressWarnings(value = { "UnusedAssignment" })
  private final void initTitle()
  {
    try{
    LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int)(this.screenWidth * 0.125D));
    titleParams.setMargins(0, 1, 0, 1);

    this.titleView = new TextView(this.context);
    this.titleView.setSingleLine(true);
    this.titleView.setTypeface(DSWV.getTypeface());
    this.titleView.setTextSize(18.0F);
    this.titleView.setGravity(Gravity.CENTER);
    this.titleView.setTextColor(ColorStateList.valueOf(Color.rgb(0, 106, 234)));
    this.titleView.setBackgroundColor(Color.rgb(234, 234, 234));
    this.titleView.setPadding(0, 0, 0, 0);

    addView(this.titleView, titleParams);
    }catch(DataException ex){}
  }

  // scrollContainer is a RelativeLayout so initButtons can later pin the button bar to its bottom
  // over the scroll view. The init calls below fill contentLayout top to bottom in the order they
  // run.
  @SuppressWarnings({ "UnusedAssignment", "deprecation" })
  private final void initContent()
  {
    try{
    this.scrollContainer = new RelativeLayout(this.context);
    this.scrollContainer.setBackgroundColor(Color.WHITE);
    this.scrollContainer.setPadding(0, 0, 0, 0);

    addView(this.scrollContainer);
    
    this.scrollView = new ScrollView(this.context);
    this.scrollView.setSmoothScrollingEnabled(true);
    this.scrollView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    this.scrollView.setFadingEdgeLength(0);
    this.scrollView.setVerticalScrollBarEnabled(false);
    this.scrollView.setHorizontalScrollBarEnabled(false);
    this.scrollView.setBackgroundColor(Color.WHITE);
    this.scrollView.setPadding(0, 0, 0, 0);

    this.scrollContainer.addView(scrollView);

    this.contentLayout = new LinearLayout(this.context);
    this.contentLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    this.contentLayout.setOrientation(LinearLayout.VERTICAL);

    this.scrollView.addView(this.contentLayout);

    initInfoRow();
    initSummary();
    initDescription();
    initImages();
    initSection();
    // Must follow initInfoRow, which creates the ratingLayout this fills.
    initRatings();
    }catch(DataException ex){}
  }

  // Builds the top row: a framed cover icon, a text column with name, rating stars, author and
  // date, and on the right a button with a count line under it. Text width limits depend on the
  // screen width, chosen at the end.
  @SuppressWarnings({ "UnusedAssignment", "deprecation" })
  private final void initInfoRow()
  {
    LinearLayout localLinearLayout1 = new LinearLayout(this.context);
    LinearLayout.LayoutParams localLayoutParams1 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    localLayoutParams1.setMargins(this.smallPadding, this.spacing, this.smallPadding, 0);

    localLinearLayout1.setLayoutParams(localLayoutParams1);
    localLinearLayout1.setOrientation(LinearLayout.HORIZONTAL);
    this.contentLayout.addView(localLinearLayout1);

    LinearLayout localLinearLayout2 = new LinearLayout(this.context);
    // Square frame for the cover, 16.7 percent of the width (120 pixels at 720).
    LinearLayout.LayoutParams localLayoutParams2 = new LinearLayout.LayoutParams((int)(this.screenWidth * 0.167D), (int)(this.screenWidth * 0.167D));

    this.coverImage = new ImageView(this.context);
    // ImageLoadTask compares image-view tags with a TextTable string to decide which loaded bitmap
    // becomes cachedBitmap.
    this.coverImage.setTag(StringCodec.valueOf("", 110 + 88));
    this.coverImage.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

    localLinearLayout2.addView(this.coverImage);

    // Gray rounded square behind the cover; with 1 pixel of padding it shows as a thin border
    // around the icon.
    Bitmap localObject = createRoundedBitmap((int)(this.screenWidth * 0.167D), 14.0F);
    localLinearLayout2.setBackgroundDrawable(new BitmapDrawable(localObject));
    localLinearLayout2.setPadding(1, 1, 1, 1);/* 间隔 1像素*/
    localLinearLayout1.addView(localLinearLayout2, localLayoutParams2);

    LinearLayout localLinearLayout3 = new LinearLayout(this.context);
    LinearLayout.LayoutParams localLayoutParams3 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    localLayoutParams3.gravity = Gravity.CENTER_VERTICAL;
    localLayoutParams3.setMargins((int)(this.screenWidth * 0.03056D), 0, 0, 0);

    localLinearLayout3.setOrientation(LinearLayout.VERTICAL);
    localLinearLayout3.setLayoutParams(localLayoutParams3);
    localLinearLayout3.setGravity(Gravity.CENTER_VERTICAL);

    localLinearLayout1.addView(localLinearLayout3);

    this.nameView = new TextView(this.context);
    LinearLayout.LayoutParams localLayoutParams4 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

    this.nameView.setTypeface(DSWV.getTypeface());
    this.nameView.setTextSize(16.0F);
    this.nameView.setTextColor(Color.BLACK);
    this.nameView.setGravity(Gravity.LEFT | Gravity.TOP);
    this.nameView.setMaxLines(2);
    /* 长按显示内容 */
    this.nameView.setOnLongClickListener(new View.OnLongClickListener()
    {
      // Shows the full name in a toast, since nameView is limited to two lines and a maximum
      // width; returning false leaves the long click unconsumed.
      public boolean onLongClick(View v)
      {
        try{
        Toast.makeText(ItemDetailView.this.context, currentItem.getName(), Toast.LENGTH_SHORT).show();
        }catch(DataException ex){}
        return false;
      }
    });
    localLinearLayout3.addView(this.nameView, localLayoutParams4);

    this.ratingLayout = new LinearLayout(this.context);
    LinearLayout.LayoutParams localLayoutParams5 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    localLayoutParams5.setMargins(0, 0, 0, 0);

    this.ratingLayout.setOrientation(LinearLayout.HORIZONTAL);
    localLinearLayout3.addView(this.ratingLayout, localLayoutParams5);

    LinearLayout.LayoutParams localLayoutParams6 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    localLayoutParams6.setMargins(0, 0, 0, 0);
    // Weight only matters for the vertical text column's extra space; this row holds author and
    // date side by side.
    localLayoutParams6.weight = 0.3125F;

    LinearLayout localLinearLayout4 = new LinearLayout(this.context);
    localLinearLayout4.setOrientation(LinearLayout.HORIZONTAL);
    localLinearLayout4.setPadding(0, 0, 0, 0);
    localLinearLayout3.addView(localLinearLayout4, localLayoutParams6);

    LinearLayout.LayoutParams localLayoutParams7 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    localLayoutParams7.setMargins(0, 0, 0, 0);

    this.authorView = new TextView(this.context);
    this.authorView.setTypeface(DSWV.getTypeface());
    this.authorView.setTextColor(ColorStateList.valueOf(Color.rgb(183, 183, 183)));
    this.authorView.setTextSize(11.0F);
    this.authorView.setPadding(0, 0, 0, 0);
    this.authorView.setSingleLine();
    localLinearLayout4.addView(this.authorView, localLayoutParams7);

    this.dateView = new TextView(this.context);
    this.dateView.setTypeface(DSWV.getTypeface());
    this.dateView.setTextColor(ColorStateList.valueOf(Color.rgb(183, 183, 183)));
    this.dateView.setTextSize(11.0F);
    // Ten pixels of left padding separate the date from the author text.
    this.dateView.setPadding(10, 0, 0, 0);
    this.dateView.setSingleLine();
    localLinearLayout4.addView(this.dateView, localLayoutParams7);

    RelativeLayout localRelativeLayout = new RelativeLayout(this.context);
    LinearLayout.LayoutParams localLayoutParams8 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    // Weight 1 lets this area take all width left over after the cover and text column, pushing
    // the button to the right edge.
    localLayoutParams8.weight = 1.0F;
    localLayoutParams8.gravity = Gravity.RIGHT;
    localLinearLayout1.addView(localRelativeLayout, localLayoutParams8);

    // Button width is 23.75 percent of the screen width and its height about 31.6 percent of that,
    // roughly 171 by 54 pixels at 720.
    int i = (int)(this.screenWidth * 0.2375D);
    int j = (int)(this.screenWidth * 0.2375D * 0.3157894736842105D);

    RelativeLayout.LayoutParams localLayoutParams9 = new RelativeLayout.LayoutParams(i, LayoutParams.WRAP_CONTENT);
    localLayoutParams9.addRule(RelativeLayout.CENTER_VERTICAL);
    localLayoutParams9.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

    LinearLayout localLinearLayout5 = new LinearLayout(this.context);
    localLinearLayout5.setOrientation(LinearLayout.VERTICAL);
    localRelativeLayout.addView(localLinearLayout5, localLayoutParams9);

    this.downloadButton = new TextView(this.context);
    this.downloadButton.setBackgroundDrawable(this.normalButtonDrawable);
    this.downloadButton.setText(TextTable.toString(31 * 39, ""));
    this.downloadButton.setTextSize(13.0F);
    this.downloadButton.setGravity(Gravity.CENTER);
    this.downloadButton.setPadding(0, 0, 0, 0);
    this.downloadButton.setTextColor(ACCENT_COLOR);
    this.downloadButton.setLayoutParams(new LinearLayout.LayoutParams(i, j));
    this.downloadButton.setOnClickListener(this);
    this.downloadButton.setTag(StringTable.replace("", 40 + 12));
    this.downloadButton.setEnabled(true);
    /* 按钮点击状态处理 */
    this.downloadButton.setOnTouchListener(new View.OnTouchListener()
    {
      // Swaps to the pressed background and gray text on down, restores both on up or cancel;
      // returning false lets the click listener still receive the tap.
      public boolean onTouch(View v, MotionEvent event)
      {
        switch (event.getAction())
        {
        case MotionEvent.ACTION_DOWN /* 0 */:
          ItemDetailView.this.downloadButton.setBackgroundDrawable(ItemDetailView.this.pressedButtonDrawable);
          ItemDetailView.this.downloadButton.setTextColor(ItemDetailView.GRAY_COLOR);
          break;
        case MotionEvent.ACTION_UP /* 1 */:
        case MotionEvent.ACTION_CANCEL /* 3 */:
          ItemDetailView.this.downloadButton.setBackgroundDrawable(ItemDetailView.this.normalButtonDrawable);
          ItemDetailView.this.downloadButton.setTextColor(ItemDetailView.ACCENT_COLOR);
        case MotionEvent.ACTION_MOVE /* 2 */:
        }
        return false;
      }
    });
    localLinearLayout5.addView(this.downloadButton);

    LinearLayout.LayoutParams localLayoutParams11 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    this.countView = new TextView(this.context);
    this.countView.setTypeface(DSWV.getTypeface());
    this.countView.setTextColor(ColorStateList.valueOf(Color.rgb(183, 183, 183)));
    this.countView.setTextSize(11.0F);
    this.countView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
    this.countView.setSingleLine();

    localLayoutParams11.gravity = (Gravity.CENTER_VERTICAL | Gravity.RIGHT);
    // Small top gap, 1.36 percent of the width, between the button and the count text.
    localLayoutParams11.setMargins(0, (int)(this.screenWidth * 0.034D * 0.4D), 0, 0);
    localLinearLayout5.addView(this.countView, localLayoutParams11);
    
    // Caps text widths in ems by screen-width band; the three branches together cover every width,
    // and only above 720 pixels does the author get 7 ems.
    if(screenWidth>720)
    {
    	nameView.setMaxEms(9);
    	authorView.setMaxEms(7);
    	dateView.setMaxEms(6);
    }
    else if(screenWidth>480&&screenWidth<=720)
    {
    	nameView.setMaxEms(9);
    	authorView.setMaxEms(6);
    	dateView.setMaxEms(6);
    }
    else if(screenWidth<=480)
    {
    	nameView.setMaxEms(8);
    	authorView.setMaxEms(6);
    	dateView.setMaxEms(6);
    }
  }

  // Adds a centered one-line summary strip 80 percent of the width wide and 10.2 percent of that
  // tall, e.g. 576 by 58 pixels at 720.
  @SuppressWarnings({ "UnusedAssignment", "deprecation" })
  private final void initSummary()
  {
    try{
    int i = (int)(this.screenWidth * 0.8D);
    LinearLayout.LayoutParams summaryParams = new LinearLayout.LayoutParams(i, (int)(i * 0.102D));
    summaryParams.gravity = Gravity.CENTER_HORIZONTAL;
    summaryParams.setMargins(0, this.spacing, 0, this.spacing);

    this.summaryView = new TextView(this.context);
    this.summaryView.setBackgroundDrawable(new BitmapDrawable(this.activity.getImage(ImageAsset.SUMMARY_BACKGROUND)));
    this.summaryView.setTextColor(ColorStateList.valueOf(Color.rgb(0, 106, 234)));
    this.summaryView.setTextSize(16.0F);
    this.summaryView.setGravity(Gravity.CENTER);
    this.summaryView.setSingleLine();
    this.summaryView.setPadding(0, 0, 0, 0);

    this.contentLayout.addView(this.summaryView, summaryParams);
    }catch(DataException ex){}
  }

  // Builds the description header with a tappable arrow and the description text itself; the arrow
  // images are drawn here rather than loaded.
  @SuppressWarnings({ "UnusedAssignment", "deprecation" })
  private final void initDescription()
  {
    try{
    LinearLayout.LayoutParams localLayoutParams1 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    localLayoutParams1.setMargins(this.smallPadding, 0, this.smallPadding, 0);

    RelativeLayout localRelativeLayout1 = new RelativeLayout(this.context);
    this.contentLayout.addView(localRelativeLayout1, localLayoutParams1);

    TextView localTextView1 = new TextView(this.context);
    localTextView1.setTypeface(DSWV.getTypeface());
    localTextView1.setText(StringCodec.valueOf("", 537 / 134));
    localTextView1.setTextColor(Color.BLACK);
    localTextView1.setTextSize(18.0F);
    localRelativeLayout1.addView(localTextView1);

    // Arrow bitmap size: 720 * 0.04861 gives 34 pixels wide, and 34 * 0.5142857 gives 17 tall.
    int i = (int)(this.screenWidth * 0.04861D);
    int j = (int)(i * 0.5142857D);
    this.arrowDownBitmap = Bitmap.createBitmap(i, j, Bitmap.Config.ARGB_8888);
    Canvas localCanvas = new Canvas(this.arrowDownBitmap);
    Paint localPaint = new Paint();
    localPaint.setColor(Color.rgb(1, 102, 234));
    localPaint.setStrokeWidth(3.0F);
    localPaint.setAntiAlias(true);
    localPaint.setStyle(Paint.Style.FILL);
    // The down arrow is two lines from the top corners meeting at the bottom middle.
    localCanvas.drawLine(0.0F, 0.0F, i / 2 + 2, j, localPaint);
    localCanvas.drawLine(i / 2, j, i, 0.0F, localPaint);
    localCanvas.drawBitmap(this.arrowDownBitmap, 0.0F, 0.0F, localPaint);
    this.arrowUpBitmap = Bitmap.createBitmap(i, j, Bitmap.Config.ARGB_8888);
    Canvas localCanvas2 = new Canvas(this.arrowUpBitmap);
    Paint localPaint2 = new Paint();
    localPaint2.setColor(Color.rgb(1, 102, 234));
    localPaint2.setStrokeWidth(3.0F);
    localPaint2.setAntiAlias(true);
    localPaint2.setStyle(Paint.Style.FILL);
    // The up arrow is two lines rising from the bottom corners toward the top middle.
    localCanvas2.drawLine(j, 0.0F, 0.0F, i / 2, localPaint2);
    localCanvas2.drawLine(i / 2 - 2, 0.0F, i, j, localPaint2);
    localCanvas2.drawBitmap(this.arrowUpBitmap, 0.0F, 0.0F, localPaint2);

    // Touch area and arrow share these params, one and a half times the arrow size plus spacing,
    // both aligned right, so the touch area sits over the arrow.
    RelativeLayout.LayoutParams localLayoutParams2 = new RelativeLayout.LayoutParams((int)(i * 1.5D), (int)(j * 1.5D) + this.spacing);

    localLayoutParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    localLayoutParams2.addRule(RelativeLayout.CENTER_VERTICAL);

    LinearLayout arrowArea = new LinearLayout(this.context);

    arrowArea.setPadding(0, this.spacing, 0, (int)(this.screenWidth * 0.032D * 0.65D) / 2);

    localRelativeLayout1.addView(arrowArea, localLayoutParams2);
    /* 小箭头 */
    this.expandArrow = new ImageView(this.context);
    this.expandArrow.setAdjustViewBounds(true);
    this.expandArrow.setScaleType(ImageView.ScaleType.CENTER);
    this.expandArrow.setImageBitmap(this.arrowDownBitmap);
    this.expandArrow.setSelected(false);
    
    /* 展开状态 */
    arrowArea.setOnTouchListener(new View.OnTouchListener()
    {
      public boolean onTouch(View v, MotionEvent event)
      {
        switch (event.getAction())
        {
        case MotionEvent.ACTION_DOWN /* 0 */:
          if (!expandArrow.isSelected()) {
              expandArrow.setImageBitmap(arrowUpBitmap);
              descriptionView.setMaxLines(100);
              descriptionView.setEllipsize(null);
            } else {
              expandArrow.setImageBitmap(arrowDownBitmap);
              descriptionView.setMaxLines(3);
              descriptionView.setEllipsize(TextUtils.TruncateAt.END);
            }
            expandArrow.setSelected(!expandArrow.isSelected());
            return true;
          default:
        }
        return false;
      }
    });
    localRelativeLayout1.addView(this.expandArrow, localLayoutParams2);

    RelativeLayout.LayoutParams localLayoutParams3 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    this.descriptionView = new TextView(this.context);
    // Typeface is created from a family name given by StringCodec.
    this.descriptionView.setTypeface(Typeface.create(StringCodec.valueOf("", 79 + 81), Typeface.NORMAL));
    this.descriptionView.setMaxLines(3);
    this.descriptionView.setTextColor(ColorStateList.valueOf(Color.rgb(116, 120, 121)));
    this.descriptionView.setPadding(this.smallPadding, 0, this.smallPadding / 2, 0);
    this.descriptionView.setTextSize(14.0F);
    // Top margin is half of 65 percent of the base padding, e.g. 720 * 0.032 * 0.65 = 14, halved
    // to 7 pixels.
    localLayoutParams3.setMargins(0, (int)(this.screenWidth * 0.032D * 0.65D) / 2, 0, 0);

    this.contentLayout.addView(this.descriptionView, localLayoutParams3);
    }catch(DataException ex){}
  }

  // Adds two preview images side by side on a gray strip, each stretched with FIT_XY to its box.
  @SuppressWarnings({ "UnusedAssignment", "deprecation" })
  private final void initImages()
  {
    try{
    // Each image box is 48.33 percent of the width wide and 1.8 times that tall, e.g. 347 by 626
    // pixels at 720; weight 1 on both splits leftover width evenly.
    int i = (int)(this.screenWidth * 0.4833D);
    int j = (int)(this.screenWidth * 0.4833D * 1.8D);

    LinearLayout.LayoutParams galleryParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    galleryParams.setMargins(0, this.spacing / 2, 0, 0);

    LinearLayout gallery = new LinearLayout(this.context);
    gallery.setOrientation(LinearLayout.HORIZONTAL);
    gallery.setBackgroundColor(Color.rgb(152, 152, 152));
    gallery.setPadding(this.smallPadding / 3, this.smallPadding / 3, this.smallPadding / 3, this.smallPadding / 3);

    this.contentLayout.addView(gallery, galleryParams);

    LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(i, j);
    imageParams.weight = 1.0F;
    this.leftImage = new ImageView(this.context);
    this.leftImage.setScaleType(ImageView.ScaleType.FIT_XY);
    this.leftImage.setAdjustViewBounds(false);
    imageParams.gravity = Gravity.LEFT;
    gallery.addView(this.leftImage, imageParams);

    LinearLayout gap = new LinearLayout(this.context);
    // The gap and the strip padding are a third of smallPadding, 7 pixels at 720, showing the gray
    // background as a border.
    LinearLayout.LayoutParams gapParams = new LinearLayout.LayoutParams(this.smallPadding / 3, LayoutParams.MATCH_PARENT);
    gallery.addView(gap, gapParams);

    this.rightImage = new ImageView(this.context);
    this.rightImage.setScaleType(ImageView.ScaleType.FIT_XY);
    this.rightImage.setAdjustViewBounds(false);
    imageParams.gravity = Gravity.RIGHT;
    gallery.addView(this.rightImage, imageParams);
    }catch(DataException ex){}
  }

  // Builds the related-items section: a header row with text on the left and two icons and text on
  // the right, a banner image, a section title, and relatedContainer holding a progress bar until
  // items arrive.
  @SuppressWarnings({ "UnusedAssignment", "deprecation" })
  private final void initSection()
  {
    try{
    ColorStateList localColorStateList = ColorStateList.valueOf(Color.rgb(123, 123, 123));

    RelativeLayout localRelativeLayout = new RelativeLayout(this.context);
    LinearLayout.LayoutParams localLayoutParams1 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    localLayoutParams1.setMargins(this.smallPadding, this.spacing / 2, this.smallPadding, 0);

    this.contentLayout.addView(localRelativeLayout, localLayoutParams1);

    TextView localTextView1 = new TextView(this.context);
    localTextView1.setTextColor(localColorStateList);
    localTextView1.setText(StringTable.replace("", 9 + (35 + (35 + 9))));
    localTextView1.setTextSize(14.0F);
    localTextView1.setTypeface(DSWV.getTypeface());
    localRelativeLayout.addView(localTextView1);

    RelativeLayout.LayoutParams localLayoutParams2 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    localLayoutParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

    LinearLayout localLinearLayout1 = new LinearLayout(this.context);
    localLinearLayout1.setOrientation(LinearLayout.HORIZONTAL);
    localRelativeLayout.addView(localLinearLayout1, localLayoutParams2);

    // Each header icon box is 3.5 percent of the width wide, with the image scaled to fit inside
    // it.
    LinearLayout.LayoutParams localLayoutParams3 = new LinearLayout.LayoutParams((int)(this.screenWidth * 0.035D), LayoutParams.WRAP_CONTENT);
    localLayoutParams3.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
    localLayoutParams3.setMargins(0, 0, 0, 0);

    ImageView localImageView1 = new ImageView(this.context);
    localImageView1.setImageBitmap(this.activity.getImage(ImageAsset.SECTION_LEFT_ICON));
    localImageView1.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
    localLinearLayout1.addView(localImageView1, localLayoutParams3);

    LinearLayout.LayoutParams localLayoutParams4 = new LinearLayout.LayoutParams((int)(this.screenWidth * 0.035D), LayoutParams.WRAP_CONTENT);
    localLayoutParams4.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
    localLayoutParams4.setMargins(5, 0, 15, 0);

    ImageView localImageView2 = new ImageView(this.context);
    localImageView2.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
    localImageView2.setImageBitmap(this.activity.getImage(ImageAsset.SECTION_RIGHT_ICON));
    localLinearLayout1.addView(localImageView2, localLayoutParams4);

    TextView localTextView2 = new TextView(this.context);
    localTextView2.setTypeface(DSWV.getTypeface());
    localTextView2.setTextColor(localColorStateList);
    localTextView2.setText(TextTable.toString(36 + (117 + (117 + 36)), ""));
    localTextView2.setTextSize(14.0F);
    localTextView2.setPadding(0, 0, 0, 0);
    localLinearLayout1.addView(localTextView2);

    LinearLayout.LayoutParams localLayoutParams5 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    localLayoutParams5.setMargins(0, this.spacing / 2, 0, 0);

    this.sectionImage = new ImageView(this.context);
    this.sectionImage.setImageBitmap(this.activity.getImage(ImageAsset.SECTION_BANNER));
    this.sectionImage.setScaleType(ImageView.ScaleType.FIT_XY);
    this.sectionImage.setAdjustViewBounds(false);

    this.sectionImage.setBackgroundColor(Color.WHITE);
    this.sectionImage.setPadding(0, 0, 0, 0);
    this.contentLayout.addView(this.sectionImage, localLayoutParams5);

    this.sectionTitle = new TextView(this.context);
    this.sectionTitle.setTypeface(DSWV.getTypeface());
    this.sectionTitle.setText(StringTable.replace("", 23 + (55 + (23 + 55))));
    this.sectionTitle.setTextColor(Color.BLACK);
    this.sectionTitle.setTextSize(18.0F);

    LinearLayout.LayoutParams localLayoutParams6 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    localLayoutParams6.setMargins(this.smallPadding, 0, 0, 0);

    this.contentLayout.addView(this.sectionTitle, localLayoutParams6);

    this.relatedContainer = new LinearLayout(this.context);
    this.relatedContainer.setPadding(0, 0, 0, 1);
    this.relatedContainer.setBackgroundColor(Color.WHITE);
    this.relatedContainer.setOrientation(LinearLayout.VERTICAL);
    this.relatedContainer.setGravity(Gravity.CENTER);
    // Starts at the fixed placeholder height from relatedParams; refreshRelated switches it to
    // wrap its rows.
    this.contentLayout.addView(this.relatedContainer, this.relatedParams);

    this.progressBar = new ProgressBar(this.context);
    this.relatedContainer.addView(this.progressBar);
    }catch(DataException ex){}
  }

  // Adds one related tile to the given row: an icon with a check mark in its lower right corner,
  // and a column with the short name, a small button and the intro text. index is the tile's
  // position in relatedItems.
  @SuppressWarnings({ "UnusedAssignment", "deprecation" })
  private final void addRelatedItem(LinearLayout row, AppRecord record, final int index)
  {
    LinearLayout.LayoutParams localLayoutParams1 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    // Weight 1 makes the tiles in a row share its width; the 1-pixel right margin lets the
    // container's gray background show as a divider.
    localLayoutParams1.weight = 1.0F;
    localLayoutParams1.setMargins(0, 0, 1, 0);

    LinearLayout localLinearLayout1 = new LinearLayout(this.context);
    localLinearLayout1.setBackgroundColor(Color.WHITE);
    localLinearLayout1.setPadding((int)(this.screenWidth * 0.032D), (int)(this.screenWidth * 0.0166D * 1.363D), (int)(this.screenWidth * 0.032D), (int)(this.screenWidth * 0.0166D * 1.363D));

    localLinearLayout1.setOnClickListener(this);
    // The id tag is what onClick matches against relatedItems to switch to this record.
    localLinearLayout1.setTag(record.getId());
    row.addView(localLinearLayout1, localLayoutParams1);

    // Icon is a square 13.2 percent of the width, 95 pixels at 720.
    LinearLayout.LayoutParams localLayoutParams2 = new LinearLayout.LayoutParams((int)(this.screenWidth * 0.132D), (int)(this.screenWidth * 0.132D));
    
    RelativeLayout localRelativeLayout = new RelativeLayout(this.context);
    localLinearLayout1.addView(localRelativeLayout, localLayoutParams2);

    ImageView localImageView = new ImageView(this.context);
    localImageView.setScaleType(ImageView.ScaleType.FIT_XY);

    LinearLayout.LayoutParams localLayoutParams3 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    localRelativeLayout.addView(localImageView, localLayoutParams3);

    // Tile icons go through the same queue and also count down pendingCount in onPendingDone.
    this.imageQueue.execute(new ImageLoadTask(localImageView, record.getIconUrl(), 0));

    // The check mark is 36.1 percent of the icon size, about 34 pixels at 720, pinned to the
    // icon's bottom right.
    RelativeLayout.LayoutParams localLayoutParams4 = new RelativeLayout.LayoutParams((int)(this.screenWidth * 0.132D * 0.361D), (int)(this.screenWidth * 0.132D * 0.361D));

    localLayoutParams4.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    localLayoutParams4.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
    localLayoutParams4.setMargins(0, 0, 0, 0);
    final ImageView view = new ImageView(this.context);
    view.setTag(record);

    int subType = 0;
    // Saved state is read by tile position (index + 1); a null or non-numeric value makes parseInt
    // throw, leaving subType at 0.
    String strSub =Utils.getSavedState(this.context, index + 1);
    try {
    	subType = Integer.parseInt(strSub);
    } catch (NumberFormatException ex) {
    	
    } 
    // A tile starts checked only when the record's state is 0 and the saved value is 0; a checked
    // tile is also added to selectedItems.
    if ((record.getState() == 0)&&(subType == 0)){
    	view.setImageBitmap(this.selectedBitmap);
    	view.setSelected(true);
    	selectedItems.put(record.getId(), record);
    } else {
    	view.setImageBitmap(this.unselectedBitmap);
    	view.setSelected(false);
    }
    
    view.setOnClickListener(new View.OnClickListener()
    {
      // Toggles the check image and the selected flag, and adds or removes the tagged record in
      // selectedItems under the map's lock; the containsKey checks skip a duplicate add or a
      // missing remove.
      public void onClick(View v)
      {
        if (!(v instanceof ImageView)) {
        	return;
        }
        ImageView subView = (ImageView)v;
        AppRecord item = (AppRecord)subView.getTag();
        
        
        if(!subView.isSelected()){
        	 subView.setSelected(true);
        	 subView.setImageBitmap(selectedBitmap);
       	  if((item != null) && (!selectedItems.containsKey(item.getId())))
       	  {
       		synchronized (selectedItems) {
					try {
						selectedItems.put(item.getId(), item);
					} catch (Exception ex) {
					}
       		}
       	  }
        }
        else
        {
        	subView.setSelected(false);
        	subView.setImageBitmap(unselectedBitmap);
        	if((item != null) && selectedItems.containsKey(item.getId()))
        	{
        		synchronized (selectedItems) {
					try {
						selectedItems.remove(item.getId());
					} catch (Exception ex) {
					}
				}
        	}
        }
      }
    });
    localRelativeLayout.addView(view, localLayoutParams4);

    LinearLayout.LayoutParams localLayoutParams5 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    localLayoutParams5.setMargins((int)(this.screenWidth * 0.019D), 0, 0, 0);

    LinearLayout localLinearLayout2 = new LinearLayout(this.context);
    localLinearLayout2.setOrientation(LinearLayout.VERTICAL);
    localLinearLayout1.addView(localLinearLayout2, localLayoutParams5);

    LinearLayout.LayoutParams localLayoutParams6 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    localLayoutParams6.weight = 1.0F;
    localLayoutParams6.gravity = Gravity.BOTTOM;

    RelativeLayout localRelativeLayout2 = new RelativeLayout(this.context);
    localLinearLayout2.addView(localRelativeLayout2, localLayoutParams6);

    final TextView textView1 = new TextView(this.context);
    textView1.setTypeface(DSWV.getTypeface());
    textView1.setSingleLine(true);
    // The short name passes through DSWV.subStringM with a limit of 8.
    textView1.setText(DSWV.subStringM(record.getShortName(), 8));
    textView1.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
    textView1.setTextSize(12.0F);
    textView1.setTextColor(ColorStateList.valueOf(Color.rgb(17, 17, 17)));
    textView1.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
    localRelativeLayout2.addView(textView1, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    // Small button is 14 percent of the width wide and 39 percent of that tall, e.g. 100 by 39
    // pixels at 720.
    int k = (int)(this.screenWidth * 0.14D);
    int m = (int)(this.screenWidth * 0.14D * 0.39D);
    RelativeLayout.LayoutParams localLayoutParams7 = new RelativeLayout.LayoutParams(k, m);
    localLayoutParams7.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    localLayoutParams7.addRule(RelativeLayout.CENTER_VERTICAL);

    final TextView textView2 = new TextView(this.context);
    textView2.setTextSize(10.0F);
    textView2.setText(StringCodec.valueOf("", 581 / 109));
    textView2.setGravity(Gravity.CENTER);
    textView2.setTextColor(ACCENT_COLOR);
    textView2.setBackgroundDrawable(this.normalDrawable);
    textView2.setOnClickListener(this);
    // Tagged with the record itself, so onClick's AppRecord branch sends MSG_ACTION for this tile.
    textView2.setTag(record);
    textView2.setEnabled(true);
    textView2.setOnTouchListener(new View.OnTouchListener()
    {
      // Same pressed look as the info-row button, using the tile drawables; returning false keeps
      // the click working.
      public boolean onTouch(View v, MotionEvent event)
      {
        switch (event.getAction())
        {
        case MotionEvent.ACTION_DOWN /* 0 */:
          textView2.setBackgroundDrawable(pressedDrawable);
          textView2.setTextColor(GRAY_COLOR);

          break;
        case MotionEvent.ACTION_UP /* 1 */:
        case MotionEvent.ACTION_CANCEL /* 3 */:
          textView2.setBackgroundDrawable(normalDrawable);
          textView2.setTextColor(ACCENT_COLOR);
        case MotionEvent.ACTION_MOVE /* 2 */:
        }//switch
        return false;
      }
    });
    localRelativeLayout2.addView(textView2, localLayoutParams7);
    /* 介绍 */
    TextView textView3 = new TextView(this.context);
    textView3.setTypeface(DSWV.getTypeface());
    textView3.setMaxLines(2);
    textView3.setText(record.getIntro());
    textView3.setTextSize(10.0F);
    textView3.setTextColor(ColorStateList.valueOf(Color.rgb(183, 183, 183)));
    textView3.setGravity(Gravity.TOP | Gravity.LEFT);

    // Shares the weighted params with the name area, so the two split the column's height.
    localLinearLayout2.addView(textView3, localLayoutParams6);
  }

  // Builds the bottom bar pinned over the scroll view, holding a square button, a wide action
  // button and another square button, then pads the content so its end can scroll clear of the
  // bar.
  @SuppressWarnings({ "UnusedAssignment", "deprecation" })
  private final void initButtons()
  {
    try{
    RelativeLayout.LayoutParams barParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    barParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
    // i is the action button's side margin and j the bar's top and bottom padding, e.g. 22 and 11
    // pixels at 720.
    int i = (int)(this.screenWidth * 0.03194D);
    int j = (int)(this.screenWidth * 0.03194D * 0.5D);

    LinearLayout buttonBar = new LinearLayout(this.context);
    buttonBar.setBackgroundDrawable(new BitmapDrawable(DSWV.getBottom()));

    buttonBar.setPadding(0, j, 0, j);
    buttonBar.setGravity(Gravity.CENTER);
    this.scrollContainer.addView(buttonBar, barParams);
    
    final Bitmap normalBitmap = this.activity.getImage(ImageAsset.FAVORITE_NORMAL);
    final Bitmap pressedBitmap = this.activity.getImage(ImageAsset.FAVORITE_PRESSED);
    int k = (int)(this.screenWidth * 0.122D);
    // Both square buttons are 12.2 percent of the width, 87 pixels at 720.
    LinearLayout.LayoutParams favoriteParams = new LinearLayout.LayoutParams(k, k);
    favoriteParams.gravity = Gravity.CENTER;

    this.favoriteButton = new ImageButton(this.context);
    this.favoriteButton.setImageBitmap(normalBitmap);
    this.favoriteButton.setPadding(0, 0, 0, 0);
    this.favoriteButton.setAdjustViewBounds(true);
    this.favoriteButton.setOnClickListener(this);
    this.favoriteButton.setTag(StringCodec.valueOf("", 301 / 78));
    this.favoriteButton.setEnabled(true);
    this.favoriteButton.setOnTouchListener(new View.OnTouchListener()
	 {
	   // Swaps to the pressed bitmap on down and back on up or cancel; the background is made
	   // transparent on the first press. Returning false keeps the click listener working.
	   public boolean onTouch(View v, MotionEvent event)
	   {
           try
           {
             switch (event.getAction())
             {
             case MotionEvent.ACTION_DOWN /* 0 */:
               favoriteButton.setBackgroundColor(Color.TRANSPARENT);
               favoriteButton.setImageBitmap(pressedBitmap);

               break;
             case MotionEvent.ACTION_UP /* 1 */:
             case MotionEvent.ACTION_CANCEL /* 3 */:
               favoriteButton.setImageBitmap(normalBitmap);

             case MotionEvent.ACTION_MOVE /* 2 */:
             }
             return false;
           }
           catch (DataException ex)
           {
             return false;
           }
         }
     });
     buttonBar.addView(this.favoriteButton, favoriteParams);
    final BitmapDrawable actionNormalDrawable = new BitmapDrawable(this.activity.getImage(ImageAsset.ACTION_NORMAL));
    final BitmapDrawable actionPressedDrawable = new BitmapDrawable(this.activity.getImage(ImageAsset.ACTION_PRESSED));
    
    // Action button is 63.472 percent of the width wide and 19 percent of that tall, e.g. 456 by
    // 86 pixels at 720.
    LinearLayout.LayoutParams actionParams = new LinearLayout.LayoutParams((int)(this.screenWidth * 0.63472D), (int)(this.screenWidth * 0.63472D * 0.19D));
    actionParams.setMargins(i, 0, i, 0);
    actionParams.gravity = Gravity.CENTER;

    this.actionButton = new Button(this.context);
    this.actionButton.setBackgroundDrawable(actionNormalDrawable);
    this.actionButton.setTextSize(20.0F);
    this.actionButton.setTextColor(Color.WHITE);
    this.actionButton.setFadingEdgeLength(0);
    this.actionButton.setPadding(0, 0, 0, 0);
    this.actionButton.setText(StringCodec.valueOf("", 52 + (23 + 52) + 23));
    this.actionButton.setOnClickListener(this);
    this.actionButton.setTag(StringTable.replace("", 421 / 104));
    this.actionButton.setEnabled(true);
    this.actionButton.setOnTouchListener(new View.OnTouchListener()
    {
      // Swaps the action button background between resting and pressed drawables; returning false
      // lets onClick still fire.
      public boolean onTouch(View v, MotionEvent event)
      {
        try
        {
          switch (event.getAction())
          {
          case MotionEvent.ACTION_DOWN /* 0 */:
            actionButton.setBackgroundDrawable(actionPressedDrawable);
            break;
          case MotionEvent.ACTION_UP /* 1 */:
          case MotionEvent.ACTION_CANCEL /* 3 */:
            actionButton.setBackgroundDrawable(actionNormalDrawable);
          case MotionEvent.ACTION_MOVE /* 2 */:
          }//switch
          return false;
        }
        catch (DataException ex)
        {
          return false;
        }
      }
    });
    buttonBar.addView(this.actionButton, actionParams);
    final Bitmap shareNormalBitmap = this.activity.getImage(ImageAsset.SHARE_NORMAL);
    final Bitmap sharePressedBitmap = this.activity.getImage(ImageAsset.SHARE_PRESSED);

    LinearLayout.LayoutParams shareParams = new LinearLayout.LayoutParams((int)(this.screenWidth * 0.122D), (int)(this.screenWidth * 0.122D));

    shareParams.gravity = Gravity.CENTER;
    final ImageButton shareButton = new ImageButton(this.context);
    shareButton.setImageBitmap(shareNormalBitmap);
    shareButton.setPadding(0, 0, 0, 0);
    shareButton.setAdjustViewBounds(true);
    shareButton.setOnClickListener(this);
    shareButton.setTag(StringCodec.valueOf("", 109 + (51 + 109) + 51));
    shareButton.setOnTouchListener(new View.OnTouchListener()
    {
      // Same pressed-image swap as the other square button, using its own bitmaps.
      public boolean onTouch(View v, MotionEvent event)
      {
    	  try {
	        switch (event.getAction())
	        {
		        case MotionEvent.ACTION_DOWN /* 0 */:
		          shareButton.setBackgroundColor(Color.TRANSPARENT);
		          shareButton.setImageBitmap(sharePressedBitmap);
		          break;
		        case MotionEvent.ACTION_UP /* 1 */:
		        case MotionEvent.ACTION_CANCEL /* 3 */:
		          shareButton.setImageBitmap(shareNormalBitmap);
		        case MotionEvent.ACTION_MOVE /* 2 */:
	        }
	        return false;
    	  } catch (DataException ex) {
    		  return false;
    	  }
      }
    });
    buttonBar.addView(shareButton, shareParams);

    // Bottom padding is twice the bar padding plus the action button height plus 10: at 720 that
    // is 22 + 86 + 10 = 118 pixels, so the last content can scroll above the overlaid bar.
    this.contentLayout.setPadding(0, 0, 0, ((int)(this.screenWidth * 0.03194D * 0.5D) << 1) + (int)(this.screenWidth * 0.63472D * 0.19D) + 10);
    }catch(DataException ex){}
  }

  // Always adds five identical star images regardless of the record, each 3.89 percent of the
  // width wide (28 pixels at 720).
  private final void initRatings()
  {
    try{
    LinearLayout.LayoutParams starParams = new LinearLayout.LayoutParams((int)(this.screenWidth * 0.0389D), LayoutParams.WRAP_CONTENT);

    for (int i = 0; i < 5; i++)
    {
      ImageView star = new ImageView(this.context);
      star.setImageBitmap(this.starBitmap);
      star.setAdjustViewBounds(true);
      this.ratingLayout.addView(star, starParams);
    }
    }catch(DataException ex){}
  }

  // Rebuilds the tile grid from relatedItems, two tiles per row and at most four tiles. An odd
  // count first loses its last item, so three items become two and a single item becomes none,
  // which hides the whole section.
  @SuppressWarnings({ "UnusedAssignment", "deprecation" })
  private final void refreshRelated()
  {
    try{
    if (this.relatedItems.size() % 2 > 0)
    {
      this.relatedItems.remove(this.relatedItems.size() - 1);
    }

    if ((this.relatedItems == null) || (this.relatedItems.size() == 0))
    {
      this.relatedContainer.setVisibility(GONE);
      this.sectionTitle.setVisibility(GONE);
      this.sectionImage.setVisibility(GONE);
      return;
    }

    this.relatedContainer.removeAllViews();
    this.relatedContainer.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    // The semi-transparent gray background shows through the 1-pixel margins between tiles and
    // rows as grid lines.
    this.relatedContainer.setBackgroundColor(Color.argb(150, 166, 166, 166));

    LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    rowParams.setMargins(0, 1, 0, 0);

    LinearLayout rowLayout = new LinearLayout(this.context);
    rowLayout.setOrientation(LinearLayout.HORIZONTAL);
    this.relatedContainer.addView(rowLayout, rowParams);

    /* 每行两个，最多两行 */
    for (int i = 0; ; i++)
    {
      if (i >= this.relatedItems.size())
      {
        break;
      }

      addRelatedItem(rowLayout, this.relatedItems.get(i), i);

      if (i == 1)
      {
        rowLayout = new LinearLayout(this.context);
        rowLayout.setOrientation(LinearLayout.HORIZONTAL);
        this.relatedContainer.addView(rowLayout, rowParams);
      }
      else if (i == 3)
      {
      	break;
      }
    }//for
    }catch(DataException ex){}
  }

  /* 取完任务，通知管理器变化 */
  private final void onPendingDone()
  {
    // Called once per finished image job, whether or not a bitmap loaded, including related-tile
    // icons, so any three finished jobs after setItem release the message.
    this.pendingCount -= 1;
    // pendingNotify makes this fire once per armed record; further calls only drive the count
    // below zero.
    if ((this.pendingNotify) && (this.pendingCount <= 0))
    {
      this.pendingNotify = false;
      Message message = this.messageCallback.obtainMessage(MessageCallback.MSG_LOADED);
      message.obj = this.currentItem;
      // arg1 is 1 only for the first message after construction with autoPlay true; clearing the
      // flag makes later records send 0.
      message.arg1 = (this.autoPlay == true) ? 1 : 0;
      this.autoPlay = false;
      this.messageCallback.sendMessage(message);
    }
  }

  // Returns a size-by-size bitmap with a light gray rounded square of the given corner radius on a
  // transparent background, e.g. 120 pixels with radius 14 for the cover frame.
  public static Bitmap createRoundedBitmap(int size, float radius)
  {
    try{
	Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
	Canvas canvas = new Canvas(bitmap);
	Paint paint = new Paint();
	Rect rect = new Rect(0, 0, size, size);
	RectF rectF = new RectF(rect);
	paint.setAntiAlias(true);
	canvas.drawColor(Color.TRANSPARENT);
	paint.setColor(Color.rgb(194, 194, 194));
	/* 画圆角 */
	canvas.drawRoundRect(rectF, radius, radius, paint);
	paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

	return bitmap;
    }catch(DataException ex){
    	return null;
    }
  }
  
  // Receives the related-id list from PageLoadTask.
  private PageLoadTask.LoadCallback loadCallback = new PageLoadTask.LoadCallback()
  {
    @Override
    public void onSuccess(List<String> ids)
    {
      // Replaces the list: ids missing from CacheStore are skipped, so the grid can end up smaller
      // than the id list, or hidden if fewer than two remain after refreshRelated's even-count
      // trim.
      relatedItems.clear();
      for (int i = 0; i < ids.size(); i++)
      {
        /* 从缓存器找对应的item */
        AppRecord record = CacheStore.findItem(context, ids.get(i));

        if (record != null)
          relatedItems.add(record);
      }

      refreshRelated();
    }

    @Override
    public void onError()
    {
      try{
      relatedContainer.setVisibility(GONE);
      sectionTitle.setVisibility(GONE);
      sectionImage.setVisibility(GONE);
      }catch(DataException ex){}
    }
  };

  // Background job that loads one bitmap for one ImageView, counts itself in onPendingDone, and
  // hands the view update to messageCallback.
  private class ImageLoadTask
    implements Runnable
  {
    private ImageView imageView;
    private String url;
    private Bitmap bitmap;
    /**
     * Passed unchanged to BitmapUtils.loadBitmap; setItem uses 0 for icons and 1 for preview
     * images.
     */
    private int mode;

    public ImageLoadTask(ImageView imageView, String url, int mode)
    {
      this.imageView = imageView;
      this.url = url;
      this.mode = mode;
    }

    public void run()
    {
      this.bitmap = BitmapUtils.loadBitmap(context, this.url, this.mode);
      // Counted before the null check, so a failed load still advances the MSG_LOADED countdown.
      onPendingDone();

      if (this.bitmap != null)
      {
        // The view is updated inside a runnable posted to messageCallback rather than directly
        // from this job.
        messageCallback.post(new Runnable() {
            public void run() {
          	  try{
                imageView.setImageBitmap(bitmap);

                // Only a view whose tag equals this TextTable string has its bitmap kept as
                // cachedBitmap for the shortcut icon.
                if ((imageView.getTag() != null) && (imageView.getTag().equals(TextTable.toString(381 / 88, ""))))
                {
                  cachedBitmap = bitmap;
                }
          	  }catch(UiException ex){}
            }
          });
      }
    }
  }
}
