/*
 * Builds a banner layout in code: a ViewFlipper with a bitmap background on top, a round close
 * icon pinned to its top-right corner, then a thin gray divider and a bottom bar holding a title.
 * The constructor reads display metrics into fields, and buildLayout sizes every child from the
 * screen width. The flipper must be created first, because the other children position themselves
 * relative to its id. Screen sizes are static, so each new instance overwrites the values that any
 * other instance or caller reads.
 */
package com.eltaren.xfview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.lj.jmad.cache.DatabaseManager;
import com.lj.jmad.util.StringUtil;

public class FlipperBannerView extends RelativeLayout {

	public static final int SCREEN_MARGIN = 100;
	public static final int FLIP_INTERVAL_MS = 5000;
	public static final int ID_BASE = 10000;
	public static final int ID_ITEM_ONE = ID_BASE + 1;
	public static final int ID_ITEM_TWO = ID_BASE + 2;
	public static final int ID_CLOSE_ICON = ID_BASE + 3;
	public static final int ID_ITEM_FOUR = ID_BASE + 4;
	public static final int ID_TITLE_TEXT = ID_BASE + 5;
	public static final int ID_DIVIDER = ID_BASE + 6;
	public static final int ID_ITEM_SEVEN = ID_BASE + 7;
	public static final int ID_FLIPPER = ID_BASE + 8;
	private ViewFlipper viewFlipper;
	public static int screenWidth;
	public static int screenHeight;
	public static int contentWidth;
	private int screenDensity;
	public static int cellSize;

	public FlipperBannerView(Context context) {
		super(context);
		screenWidth = context.getResources().getDisplayMetrics().widthPixels;
		screenHeight = context.getResources().getDisplayMetrics().heightPixels - SCREEN_MARGIN;
		screenDensity = context.getResources().getDisplayMetrics().densityDpi;
		this.buildLayout(context);
	}

	private final void buildLayout(Context context) {

		// Content takes three quarters of the width and cells take three sevenths; for a 1080 px
		// wide screen, integer division gives contentWidth 810 and cellSize 462.
		contentWidth = 3 * screenWidth / 4;

		cellSize = 3 * screenWidth / 7;

		// The square close icon's side is cellSize/5, which is 92 px when cellSize is 462.
		RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(cellSize / 5, cellSize / 5);

		// This must run before the close icon and divider rules below, which reference
		// viewFlipper's id; createFlipper reads cellSize from the static field set just above.
		createFlipper(context, contentWidth, cellSize);
		this.addView(viewFlipper);

		// Close button
		ImageView closeIcon = new ImageView(context);
		Bitmap bitMapCloseIcon = BitmapUtils.createCircleIcon(cellSize / 5);
		closeIcon.setAdjustViewBounds(true);
		closeIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		closeIcon.setImageBitmap(bitMapCloseIcon);
		rp.addRule(RelativeLayout.ALIGN_TOP, viewFlipper.getId());
		rp.addRule(RelativeLayout.ALIGN_RIGHT, viewFlipper.getId());
		// Negative margins shift the icon outward past the flipper's top-right corner, by -21 px
		// for cellSize 462 since Java division truncates toward zero; the flipper's own top and
		// right margins of 3*cellSize/64+1 keep the icon inside this layout.
		rp.rightMargin = -3 * cellSize/64;
		rp.topMargin = -3 * cellSize/64;
		closeIcon.setLayoutParams(rp);
		closeIcon.setId(ID_CLOSE_ICON);
		this.addView(closeIcon);

		// Separator line
		RelativeLayout.LayoutParams dividerParams = new RelativeLayout.LayoutParams(contentWidth, 2);
		ImageView divider = new ImageView(context);
		dividerParams.addRule(RelativeLayout.BELOW, viewFlipper.getId());
		// This uses the same right margin as the flipper, so the divider's right edge lines up
		// with it.
		dividerParams.rightMargin = 3 * cellSize/64 + 1;
		divider.setBackgroundColor(Color.GRAY);
		divider.getBackground().setAlpha(230);
		divider.setId(ID_DIVIDER);
		divider.setLayoutParams(dividerParams);
		this.addView(divider);

		// The bar height is cellSize/9, which is 51 px for cellSize 462.
		RelativeLayout.LayoutParams bottomBarParams = new RelativeLayout.LayoutParams(contentWidth, cellSize / 9);
		RelativeLayout bottomBar = new RelativeLayout(context);
		bottomBarParams.addRule(RelativeLayout.BELOW, divider.getId());
		bottomBarParams.rightMargin = 3 * cellSize/64 + 1;
		bottomBar.setLayoutParams(bottomBarParams);
		Bitmap assetBitMap;
		// DatabaseManager.replace produces the asset file name at runtime, and the resulting
		// bitmap becomes the bottom bar's background.
		assetBitMap = BitmapUtils.loadAssetBitmap(context, DatabaseManager.replace("hnWdjjwf,8.opz", 42 - -11));

		BitmapDrawable bitMapDrawable = new BitmapDrawable(assetBitMap);
		bottomBar.setBackgroundDrawable(bitMapDrawable);
		bottomBar.getBackground().setAlpha(200);
		TextView title = new TextView(context);
		title.setText(StringUtil.valueOf("\u513e\u95b1", 19*13));
		title.setTextColor(Color.GRAY);
		// The text size in sp steps up with each density bucket; at 480 dpi or more no branch
		// matches, so the TextView keeps its default size.
		if (this.screenDensity <= 160) {
			title.setTextSize(9.0F);
		} else if ((this.screenDensity > 160) && (this.screenDensity <= 240)) {
			title.setTextSize(11.0F);
		} else if ((this.screenDensity > 240) && (this.screenDensity <= 320)) {
			title.setTextSize(12.0F);
		} else if ((this.screenDensity > 320) && (this.screenDensity < 480)) {
			title.setTextSize(13.0F);
		}

		title.setId(ID_TITLE_TEXT);
		bottomBar.setGravity(Gravity.CENTER_HORIZONTAL);
		bottomBar.addView(title);
		this.addView(bottomBar);
	}

	private final void createFlipper(Context context, int fullWidth, int flipperHeight) {
		try {
			// The height is cellSize plus an eighth, minus a tenth, plus 3: for 462 that is
			// 462+57-46+3 = 476 px.
			RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(fullWidth,
					(flipperHeight + flipperHeight / 8 - flipperHeight / 10) + 3);

			this.viewFlipper = new ViewFlipper(context);
			rp.topMargin = 3 * cellSize/64 + 1;
			rp.rightMargin = 3 * cellSize/64+ 1;
			this.viewFlipper.setId(ID_FLIPPER);
			// The top padding is an eighth of cellSize, 57 px for 462, and the side padding is a
			// twentieth, 23 px.
			viewFlipper.setPadding(flipperHeight/20, flipperHeight/8, flipperHeight/20, 0);
			Bitmap assetBitMap;
			assetBitMap = BitmapUtils.loadAssetBitmap(context, DatabaseManager.replace("/+\u0014+-$&?*17lxn/0:", 108 + (16 + (108 + 16))));
			BitmapDrawable bitMapDrawable = new BitmapDrawable(assetBitMap);
			this.viewFlipper.setBackgroundDrawable(bitMapDrawable);
			this.viewFlipper.getBackground().setAlpha(230);
			// The layout params are attached here, and buildLayout adds the flipper to this view
			// right after this method returns.
			this.viewFlipper.setLayoutParams(rp);
		} catch (FlipperSetupException e) {
			;
		}
	}
}
