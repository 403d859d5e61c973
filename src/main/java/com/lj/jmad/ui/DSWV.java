package com.lj.jmad.ui;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.lj.jmad.cache.CacheStore;
import com.lj.jmad.cache.DatabaseManager;
import com.lj.jmad.m.AppRecord;
import com.lj.jmad.download.NetworkClient;
import com.lj.jmad.download.OpenService;
import com.lj.jmad.download.RetryCounter;
import com.lj.jmad.util.Initializer;
import com.lj.jmad.util.PrefsStore;
import com.lj.jmad.util.StringUtil;
import com.lj.jmad.util.Utils;
import com.lj.jmad.view.ControlView;
import com.lj.jmad.view.ImageAsset;
import com.lj.jmad.view.ItemDetailView;
import com.lj.jmad.view.MessageCallback;

import java.io.IOException;
import java.io.InputStream;

public final class DSWV extends Activity
{
	private boolean													pageShown;
	private boolean													returning;
	private Context													context;
	private ViewFlipper											flipper;
	private ControlView										controlView;
	private ItemDetailView											pageView;
	private String													itemId;
	private boolean													autoClose;
	private static Bitmap												bottomShadow;
	private static Typeface											typeface;
	private MessageCallback													messageHandler;
	private AnimationSet											enterAnim;
	private AnimationSet											exitAnim;
	private AnimationSet											backEnterAnim;
	private AnimationSet											backExitAnim;

	public DSWV()
	{
		this.pageShown = false;
		this.returning = false;
		this.autoClose = false;
		this.messageHandler = new MessageCallback()
		{
			// the open action of MSG_LOADED is handled only once
			private boolean	isInited	= false;

			@Override
			public void handleMessage( Message message )
			{
				if ( message.what == MessageCallback.MSG_SHOW )
				{
					DSWV.this.showNextPage();
				}
				else if ( message.what == MessageCallback.MSG_SHOW_ITEM && message.obj instanceof AppRecord )
				{
					final AppRecord obj = (AppRecord) message.obj;
					DSWV.this.pageView.onItemSelected( obj );
					DSWV.this.returnToPrevious();
				}
				else if ( message.what == MessageCallback.MSG_ACTION && message.obj instanceof AppRecord )
				{
					final AppRecord obj = (AppRecord) message.obj;
					if ( obj != null )
					{
						Utils.showToast( DSWV.this.context, obj.getId(), Toast.LENGTH_SHORT );
					}
				}
				else if ( message.what == MessageCallback.MSG_LOADED && message.obj instanceof AppRecord )
				{
					final AppRecord obj = (AppRecord) message.obj;
					if ( false == this.isInited )
					{
						this.isInited = true;
						if ( obj.getState() == 0 )
						{
							CacheStore.findIndex( DSWV.this.context, obj.getId() );
						}
						if ( message.arg1 == 1 )
						{
							CacheStore.countOf( DSWV.this.context, obj.getId() );
							Initializer.init( DSWV.this.context );
							final Intent intent = new Intent( DSWV.this.context, OpenService.class );
							intent.putExtra( Utils.toKey( DatabaseManager.replace( "", 50 - 10 ) ), 98 );
							intent.putExtra( NetworkClient.toString( 383 / 56, "" ), obj.getId() );
							DSWV.this.startService( intent );
						}
					}
				}
			}
		};
	}

	@Override
	protected void onCreate( final Bundle bundle )
	{
		super.onCreate( bundle );
		this.setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_PORTRAIT );
		this.requestWindowFeature( Window.FEATURE_NO_TITLE );
		if ( this.getIntent() == null )
		{
			this.finish();
			return;
		}
		this.context = this.getApplicationContext();
		DSWV.typeface = Typeface.create( StringUtil.valueOf( "", -42 - -29 ), Typeface.NORMAL );
		if ( DSWV.typeface == null )
		{
			DSWV.typeface = Typeface.DEFAULT;
		}
		this.makeBottomShadow();
		final boolean autoPlay = this.getIntent().getBooleanExtra( NetworkClient.toString( 33 + 109, "" ), false );
		this.itemId = this.getIntent().getStringExtra( NetworkClient.toString( 32 + ( 49 + ( 32 + 49 ) ), "" ) );
		RetryCounter.getInstance().put( this.itemId, this.getTaskId() );
		final AppRecord item = CacheStore.findItem( this.context, this.itemId );
		( this.flipper = new ViewFlipper( this.context ) ).setLayoutParams( new ViewGroup.LayoutParams( -1, -1 ) );
		this.flipper.setBackgroundColor( Color.WHITE );
		this.setContentView( this.flipper );
		this.pageView = new ItemDetailView( DSWV.this, this.messageHandler, item, autoPlay );
		this.controlView = new ControlView( DSWV.this, this.messageHandler );
		if ( false == this.itemId.equals( NetworkClient.toString( -47 + 125, "" ) ) )
		{
			if ( item == null )
			{
				this.finish();
				return;
			}
			if ( PrefsStore.loadDebug( this.context ) )
			{
				final Bitmap roundImage = roundImage( this.getImage( ImageAsset.ICON ) );
				final Intent intent = new Intent( this.context, ItemDetailView.class );
				intent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS );
				intent.setComponent( new ComponentName( this.context.getPackageName(), DSWV.class.getName() ) );
				intent.putExtra( NetworkClient.toString( 61 * 61, "" ), StringUtil.valueOf( "", 39 + ( 39 + 19 + 19 ) ) );
				Utils.createShortcut( roundImage, StringUtil.valueOf( "", 37 * 19 ), this.context.getPackageName(), intent, this.getApplicationContext() );
			}
			this.autoClose = ( false == this.getIntent().getBooleanExtra( DatabaseManager.replace( "", 32 + ( 110 + ( 110 + 32 ) ) ), false ) );
			this.flipper.addView( this.pageView );
			this.flipper.addView( this.controlView );
		}
		else
		{
			this.pageShown = true;
			this.autoClose = true;
			this.flipper.addView( this.controlView );
			this.flipper.addView( this.pageView, 0 );
			this.controlView.refresh();
		}
		this.createSlideAnimations();
	}

	@Override
	public boolean onKeyDown( final int keyCode, final KeyEvent keyEvent )
	{
		try
		{
			if ( keyCode == KeyEvent.KEYCODE_BACK )
			{
				if ( this.pageShown == false )
				{
					this.showNextPage();
					return false;
				}
				if ( this.returning )
				{
					this.showNextPage();
					return false;
				}
			}
			return super.onKeyDown( keyCode, keyEvent );
		}
		catch ( final AppException exception )
		{
			return false;
		}
	}

	public static int px2dip( final Context context, final float n )
	{
		try
		{
			return (int) ( n / context.getResources().getDisplayMetrics().density + 0.5f );
		}
		catch ( final AppException exception )
		{
			return 0;
		}
	}

	public static Bitmap getBottom()
	{
		return bottomShadow;
	}

	public static Typeface getTypeface()
	{
		return DSWV.typeface;
	}

	public Bitmap getImage( final ImageAsset imageAsset )
	{
		Bitmap bitmap = null;
		try
		{
			final InputStream inputStream = this.context.getAssets().open( DatabaseManager.replace( "", 62 + 92 ) + imageAsset );
			bitmap = BitmapFactory.decodeStream( inputStream );
			inputStream.close();
		}
		catch ( final IOException ex )
		{}
		return bitmap;
	}

	public static Bitmap roundImage( final Bitmap bitmap )
	{
		try
		{
			final PorterDuffXfermode xfermode = new PorterDuffXfermode( PorterDuff.Mode.SRC_IN );
			final int width = bitmap.getWidth();
			final int height = bitmap.getHeight();
			final Bitmap bitmap2 = Bitmap.createBitmap( bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888 );
			final Canvas canvas = new Canvas( bitmap2 );
			final Paint paint = new Paint();
			final Rect src = new Rect( 0, 0, width, height );
			final RectF rectF = new RectF( src );
			paint.setAntiAlias( true );
			canvas.drawARGB( 0, 0, 0, 0 );
			paint.setColor( Color.WHITE );
			canvas.drawRoundRect( rectF, 6.0f, 6.0f, paint );
			paint.setXfermode( xfermode );
			canvas.drawBitmap( bitmap, src, src, paint );
			bitmap.recycle();
			return bitmap2;
		}
		catch ( final Exception ex )
		{
			return bitmap;
		}
	}

	// Cuts the trimmed string to the given width; characters outside Latin-1 and
	// upper-case letters count as two.
	public static String subStringM( final String s, final int maxWidth )
	{
		if ( s == null )
		{
			return s;
		}
		int width = 0;
		int next = 0;
		final StringBuffer sb = new StringBuffer();
		final char[] charArray = s.trim().toCharArray();
		for ( int i = 0; i < charArray.length; ++i )
		{
			final char c = charArray[i];
			if ( c > '\u00ff' || c < '\0' || ( c >= 'A' && c <= 'Z' ) )
			{
				next = width + 2;
			}
			else
			{
				next = width + 1;
			}
			if ( next > maxWidth )
			{
				break;
			}
			sb.append( charArray[i] );
			width = next;
		}
		try
		{
			return new String( sb.toString().getBytes() );
		}
		catch ( final Exception ex )
		{
			return sb.toString();
		}
	}

	@Override
	protected void onStop()
	{
		try
		{
			super.onStop();
			RetryCounter.getInstance().remove( this.itemId );
			if ( false == this.autoClose && this.itemId != null )
			{
				this.finish();
			}
		}
		catch ( final AppException ex )
		{}
	}

	// Builds the shared 2px wide bottom bar strip with its highlight lines.
	private final void makeBottomShadow()
	{
		try
		{
			if ( DSWV.bottomShadow != null )
			{
				return;
			}
			DSWV.bottomShadow = Bitmap.createBitmap( 2, ( (int) ( getResources().getDisplayMetrics().widthPixels * 0.03194 * 0.5 ) << 1 ) + (int) ( getResources().getDisplayMetrics().widthPixels * 0.63472 * 0.19 ), Bitmap.Config.ARGB_8888 );
			final Canvas canvas = new Canvas( DSWV.bottomShadow );
			final RectF rectF = new RectF( 0.0f, 0.0f, 2.0f, ( (int) ( getResources().getDisplayMetrics().widthPixels * 0.03194 * 0.5 ) << 1 ) + (int) ( getResources().getDisplayMetrics().widthPixels * 0.63472 * 0.19 ) );
			final Paint paint = new Paint();
			paint.setColor( Color.argb( 165, 0, 0, 0 ) );
			canvas.drawRect( rectF, paint );
			final RectF rectF2 = new RectF( 0.0f, 1.0f, 2.0f, 2.0f );
			paint.setColor( Color.argb( 204, 114, 113, 113 ) );
			canvas.drawRect( rectF2, paint );
			final RectF rectF3 = new RectF( 0.0f, 2.0f, 2.0f, 3.0f );
			paint.setColor( Color.argb( 89, 114, 113, 113 ) );
			canvas.drawRect( rectF3, paint );
		}
		catch ( final AppException ex )
		{}
	}

	private final void returnToPrevious()
	{
		try
		{
			this.returning = true;
			this.flipper.setInAnimation( this.backEnterAnim );
			this.flipper.setOutAnimation( this.backExitAnim );
			this.flipper.showPrevious();
		}
		catch ( final AppException ex )
		{}
	}

	private final void showNextPage()
	{
		try
		{
			this.pageShown = true;
			this.returning = false;
			this.flipper.setInAnimation( this.enterAnim );
			this.flipper.setOutAnimation( this.exitAnim );
			this.flipper.showNext();
			this.controlView.refresh();
		}
		catch ( final AppException ex )
		{}
	}

	private final void createSlideAnimations()
	{
		try
		{
			final int widthPixels = this.getResources().getDisplayMetrics().widthPixels;
			final TranslateAnimation translateAnimation = new TranslateAnimation( widthPixels, 0.0f, 0.0f, 0.0f );
			translateAnimation.setRepeatCount( 0 );
			translateAnimation.setDuration( 500L );
			( this.enterAnim = new AnimationSet( true ) ).addAnimation( translateAnimation );
			final TranslateAnimation translateAnimation2 = new TranslateAnimation( 0.0f, -widthPixels, 0.0f, 0.0f );
			translateAnimation2.setRepeatCount( 0 );
			translateAnimation2.setDuration( 500L );
			( this.exitAnim = new AnimationSet( true ) ).addAnimation( translateAnimation2 );
			final TranslateAnimation translateAnimation3 = new TranslateAnimation( -widthPixels, 0.0f, 0.0f, 0.0f );
			translateAnimation3.setRepeatCount( 0 );
			translateAnimation3.setDuration( 500L );
			( this.backEnterAnim = new AnimationSet( true ) ).addAnimation( translateAnimation3 );
			final TranslateAnimation translateAnimation4 = new TranslateAnimation( 0.0f, widthPixels, 0.0f, 0.0f );
			translateAnimation4.setRepeatCount( 0 );
			translateAnimation4.setDuration( 500L );
			( this.backExitAnim = new AnimationSet( true ) ).addAnimation( translateAnimation4 );
		}
		catch ( final AppException ex )
		{}
	}
}
