/*
 * Runs a native parser over a file and keeps its results in fields that the public getters turn
 * into strings. setDataSource only hands the path to parse; the private setters are not called
 * from any Java code here, and the getters read whatever the fields hold afterwards. Integer
 * fields start at 0 and string fields at null, and no Java code here resets them between calls.
 */
package jp.alvono.android.lib.recometalibrary;

import java.io.UnsupportedEncodingException;

/**
 * ネイティブライブラリによるメタ情報取得
 */
public class AlvoNoMetadataRetriever
{
	/**
	 * Runs when the class is first initialised; if the library cannot be loaded, that first use
	 * fails with an UnsatisfiedLinkError.
	 */
	static
	{
		System.loadLibrary("reco-meta-lib");
	}

	/** MIMEタイプ */
	private String m_strMimeType = null;

	/** ビットレート */
	private int m_nBitRate;

	/** サンプリングレート */
	private int m_nSampleRate;

	/** ビットデプス */
	private int m_nBitsDepth;

	/** コンテンツアイテムナンバー */
	private String m_strItemNumber = null;

	/** 購入情報 */
	private String m_strPurchaseInfo = null;

	/**
	 * Implemented in native code; setDataSource is its only Java caller.
	 */
	private native void parse( String path );

	private void setBitRate( int bitrate )
	{
		m_nBitRate = bitrate;
	}

	private void setSampleRate( int samplerate )
	{
		m_nSampleRate = samplerate;
	}

	private void setBitsDepth( int bitsDepth )
	{
		m_nBitsDepth = bitsDepth;
	}

	private void setItemNumber( byte[] raw )
	{
		try {
			// UTF-8 is a charset every Java platform must support, so the catch is not expected to
			// run.
			m_strItemNumber = new String( raw, "UTF-8" );
		} catch ( UnsupportedEncodingException ex ) {
			throw new RuntimeException( ex );
		}
	}

	private void setPurchaseInfo( byte[] raw )
	{
		try {
			m_strPurchaseInfo = new String( raw, "UTF-8" );
		} catch ( UnsupportedEncodingException ex ) {
			throw new RuntimeException( ex );
		}
	}

	/**
	 * Codes other than the five listed leave the current value in place, which is null on a fresh
	 * instance.
	 */
	private void setMimeType( int nCodecType )
	{
		switch ( nCodecType )
		{
			case 2:
				m_strMimeType = "audio/mp4";
				break;

			case 5:
				m_strMimeType = "video/ismv";
				break;

			case 4:
				m_strMimeType = "video/mp4";
				break;

			case 3:
				m_strMimeType = "audio/isma";
				break;

			case 8:
				m_strMimeType = "audio/flac";
				break;

			default:
				break;
		}
	}

	/**
	 * ビットレートを取得
	 * 
	 * @return BitRateの文字列値/取得エラーはNull
	 */
	public String getBitRate()
	{
		String strBitRate = null;
		// Negative values give null, while the default 0 gives "0"; the sample rate and bit depth
		// getters follow the same rule.
		if ( m_nBitRate >= 0 )
		{
			strBitRate = String.valueOf( m_nBitRate );
		}
		return strBitRate;
	}

	/**
	 * サンプリングレートを取得
	 * 
	 * @return SampleRateの文字列値/取得エラーはNUll
	 */
	public String getSampleRate()
	{
		String strSampleRate = null;
		if ( m_nSampleRate >= 0 )
		{
			strSampleRate = String.valueOf( m_nSampleRate );
		}
		return strSampleRate;
	}

	/**
	 * ビットデプスを取得
	 * 
	 * @return BitsDepthの文字列値/取得エラーはNUll
	 */
	public String getBitsDepth()
	{
		String strBitsDepth = null;
		if ( m_nBitsDepth >= 0 )
		{
			strBitsDepth = String.valueOf( m_nBitsDepth );
		}
		return strBitsDepth;
	}

	/**
	 * MIMEタイプを取得
	 * 
	 * @return MIMEタイプの文字列値
	 */
	public String getMimeType()
	{
		return m_strMimeType;
	}

	/**
	 * コンテンツアイテムナンバーを取得する
	 * 
	 * @return アイテムナンバー/未取得の場合はnull
	 */
	public String getItemNumber()
	{
		return m_strItemNumber;
	}

	/**
	 * 購入情報を取得する
	 * 
	 * @return 購入情報/未取得の場合はnull
	 */
	public String getPurchaseInfo()
	{
		return m_strPurchaseInfo;
	}

	/**
	 * メタ情報取得するファイルを設定
	 * 
	 * @param path
	 *            ファイルパス
	 */
	public void setDataSource( String path )
	{
		parse( path );
	}

}
