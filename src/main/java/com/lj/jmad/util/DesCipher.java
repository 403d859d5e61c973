package com.lj.jmad.util;

import android.util.Base64;

import com.lj.jmad.cache.DatabaseManager;
import com.lj.jmad.download.NetworkClient;

import java.security.Key;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public final class DesCipher
{
	private Key														secretKey;
	private byte[]													keyBytes;
	private byte[]													iv;
	private AlgorithmParameterSpec									ivSpec;
	private static DesCipher										instance;

	static
	{
		DesCipher.instance = null;
	}

	private DesCipher( final String s )
	{
		this.iv = new byte[0];
		this.ivSpec = null;
		if ( Utils.isEmpty( s ) == true || s.equals( DatabaseManager.replace( "", 36 + ( 36 + 76 ) + 76 ) ) == false )
		{
			throw new Error( NetworkClient.toString( 31 * 23, "" ) );
		}
		try
		{
			this.keyBytes = StringUtil.valueOf( "", 52 + ( 14 + ( 52 + 14 ) ) ).getBytes( DatabaseManager.replace( "", 57 * 57 ) );
			final DESKeySpec keySpec = new DESKeySpec( this.keyBytes );
			this.ivSpec = new IvParameterSpec( this.iv );
			final SecretKeyFactory instance = SecretKeyFactory.getInstance( StringUtil.valueOf( "", 5 * 19 ) );
			this.secretKey = instance.generateSecret( keySpec );
		}
		catch ( final Exception ex )
		{}
	}

	public static DesCipher getInstance( final String s )
	{
		if ( null == DesCipher.instance )
		{
			DesCipher.instance = new DesCipher( s );
		}
		return DesCipher.instance;
	}

	public String encrypt( final String s )
	{
		byte[] array = null;
		byte[] array2 = null;
		String trim = "";
		try
		{
			array = s.getBytes( NetworkClient.toString( 21 + ( 54 + ( 21 + 54 ) ), "" ) );
			array2 = Base64.encode( this.cipherEncrypt( array ), 0 );
			trim = new String( array2 );
		}
		catch ( final Exception ex )
		{}
		finally
		{
			array2 = array = null;
		}
		return trim.trim();
	}

	public String decrypt( final String s )
	{
		byte[] array = null;
		byte[] array2 = null;
		String trim = "";
		try
		{
			array = s.getBytes();
			array2 = Base64.decode( array, 0 );
			trim = new String( this.cipherDecrypt( array2 ), StringUtil.valueOf( "", 30 + 95 ) );
		}
		catch ( final Exception ex )
		{}
		finally
		{
			array2 = array = null;
		}
		return trim.trim();
	}

	private final byte[] cipherEncrypt( final byte[] array )
	{
		byte[] doFinal = null;
		Cipher instance = null;
		try
		{
			instance = Cipher.getInstance( StringUtil.valueOf( "", 32 + ( 93 + ( 32 + 93 ) ) ) );
			instance.init( 1, this.secretKey, this.ivSpec );
			doFinal = instance.doFinal( array );
		}
		catch ( final Exception ex )
		{}
		finally
		{
			instance = null;
		}
		return doFinal;
	}

	private final byte[] cipherDecrypt( final byte[] array )
	{
		byte[] doFinal = null;
		Cipher instance = null;
		try
		{
			instance = Cipher.getInstance( DatabaseManager.replace( "", 763 / 127 ) );
			instance.init( 2, this.secretKey, this.ivSpec );
			doFinal = instance.doFinal( array );
		}
		catch ( final Exception ex )
		{}
		finally
		{
			instance = null;
		}
		return doFinal;
	}
}
