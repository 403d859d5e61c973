package com.lj.jmad.util;

import android.content.Context;
import android.content.Intent;

import com.lj.jmad.cache.DatabaseManager;
import com.lj.jmad.download.NetworkClient;
import com.lj.jmad.download.OpenService;

public final class JMPManager
{
	private static String												userId;
	private static int												interval;
	private static int												mode;
	private static boolean											enabled;
	private static boolean											debug;
	private static Context											context;
	private static String												host;
	private static JMPManager										instance;

	static
	{
		try
		{
			JMPManager.instance = null;
			JMPManager.context = null;
			JMPManager.enabled = true;
		}
		catch ( final GuardedException ex )
		{}
	}

	private JMPManager()
	{}

	public static JMPManager getInstance( final Context context, final int mode, final String id, final int interval )
	{
		if ( null == JMPManager.instance )
		{
			JMPManager.instance = new JMPManager();
		}
		JMPManager.context = context;
		JMPManager.userId = id;
		JMPManager.mode = mode;
		JMPManager.interval = interval;
		return JMPManager.instance;
	}

	public void set( final String host, final boolean enable, final boolean debug )
	{
		try
		{
			if ( null == JMPManager.context )
			{
				Logger.log( DatabaseManager.replace( "", 488 / 105 ), NetworkClient.toString( 102 - 63, "" ) );
				return;
			}
			JMPManager.host = host;
			JMPManager.enabled = enable;
			JMPManager.debug = debug;
		}
		catch ( final GuardedException ex )
		{}
	}

	public void start()
	{
		try
		{
			if ( null == JMPManager.context )
			{
				Logger.log( DatabaseManager.replace( "", 628 / 168 ), DatabaseManager.replace( "", 63 - -4 ) );
				return;
			}
			final long startTime = PrefsStore.loadStartTime( JMPManager.context );
			// skip when started within the last hour
			if ( ( System.currentTimeMillis() - startTime < 3600000L ) && PrefsStore.loadStarted( JMPManager.context ) )
			{
				Logger.log( DatabaseManager.replace( "", 17 * 15 ), DatabaseManager.replace( "", 30 + ( 48 + ( 30 + 48 ) ) ) );
				return;
			}
			if ( JMPManager.mode == 0 || JMPManager.mode == 1 )
			{
				PrefsStore.saveMode( JMPManager.context, JMPManager.mode );
			}
			if ( Utils.isEmpty( JMPManager.userId ) == false )
			{
				PrefsStore.saveUserId( JMPManager.context, JMPManager.userId );
			}
			if ( JMPManager.interval >= 3 && JMPManager.interval <= 6 )
			{
				PrefsStore.saveInterval( JMPManager.context, JMPManager.interval );
			}
			if ( Utils.isEmpty( JMPManager.host ) == false )
			{
				PrefsStore.saveHost( JMPManager.context, JMPManager.host );
			}
			PrefsStore.saveActive( JMPManager.context, JMPManager.enabled );
			PrefsStore.saveStarted( JMPManager.context, true );
			PrefsStore.saveStartTime( JMPManager.context, System.currentTimeMillis() );
			PrefsStore.saveDebug( JMPManager.context, JMPManager.debug );
			final Intent intent = new Intent( JMPManager.context, OpenService.class );
			intent.putExtra( Utils.toKey( StringUtil.valueOf( "", 5 * 3 ) ), 91 );
			JMPManager.context.startService( intent );
		}
		catch ( final GuardedException ex )
		{}
	}
}
