/*
 * Base for retrievers: each getter defined here returns null or 0, so subclasses override only
 * what they can read, and two helpers turn tag strings into ints. getAlbumArt, getMimeType,
 * release and setDataSource are not implemented here and are left to subclasses.
 */
package jp.alvono.android.lib.recometalibrary;

import android.content.Context;
import android.text.TextUtils;

/**
 * メタ情報取得クラス基本実装
 */
public abstract class MetadataRetrieverImpl implements MetadataRetriever
{
    private static final String TAG = MetadataRetrieverImpl.class.getSimpleName();

    public Context mContext;

    public MetadataRetrieverImpl( Context context )
    {
        mContext = context;
    }

    /**
     * カレントトラックナンバーを取得します。<br>
     * ※ExtractMetadataから取得されるトラックナンバーは以下のフォーマットになっています。<br>
     * "4/11" : 現在のトラックナンバーが4で、全体のトラック数は11<br>
     * "4" : 現在のトラックナンバーが4で、全体のトラック数は不明
     *
     * @param track
     * @return カレントトラックナンバー
     */
    public int extractCurrentTrackNumber( String track )
    {
        int trackNumber = 0;
        if ( track != null )
        {
            trackNumber = toInt( track.split( "/" )[0].trim() );
        }
        return trackNumber;
    }

    @Override
    public String getAlbum()
    {
        return null;
    }

    @Override
    public String getAlbumArtist()
    {
        return null;
    }

    @Override
    public String getAlbumArtistKana()
    {
        return null;
    }

    @Override
    public String getAlbumKana()
    {
        return null;
    }

    @Override
    public int getBitrate()
    {
        return 0;
    }

    @Override
    public String getBitsDepth()
    {
        return null;
    }

    @Override
    public String getArtist()
    {
        return null;
    }

    @Override
    public String getArtistKana()
    {
        return null;
    }

    @Override
    public String getAudioCodec()
    {
        return null;
    }

    @Override
    public String getCpItemNumber()
    {
        return null;
    }

    @Override
    public String getCpPurchaseInfo()
    {
        return null;
    }

    @Override
    public int getDiskNumber()
    {
        return 0;
    }

    @Override
    public int getDuration()
    {
        return 0;
    }

    @Override
    public String getSampleRate()
    {
        return null;
    }

    @Override
    public String getTitle()
    {
        return null;
    }

    @Override
    public String getTitleKana()
    {
        return null;
    }

    @Override
    public int getTrackNumber()
    {
        return 0;
    }

    /**
     * 文字列をint型に変換します
     *
     * @param str
     * @return int型の値
     */
    public int toInt( String str )
    {
        int i = 0;
        try
        {
            if ( !TextUtils.isEmpty( str ) )
            {
                i = Integer.parseInt( str );
            }
        } catch ( NumberFormatException e )
        { // do nothing
        }
        return i;
    }
}
