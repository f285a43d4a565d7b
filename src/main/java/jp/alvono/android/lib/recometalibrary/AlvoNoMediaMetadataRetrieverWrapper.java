/*
 * Reads one audio file's metadata by combining three retrievers, all opened on the same path by
 * setDataSource. The FFmpeg retriever supplies tag text, the codec name, duration, disc and track
 * numbers and artwork. The codec it reports decides which tag keys the text getters ask for, with
 * FLAC using the uppercase keys in RetrieverConst. The native parser supplies the MIME type,
 * sample rate, bit depth, item number, purchase info and the AAC bitrate, and the Android
 * retriever is consulted only as the bitrate fallback.
 */
package jp.alvono.android.lib.recometalibrary;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import wseemann.media.FFmpegMediaMetadataRetriever;

/**
 * メタ情報ラッパー
 */
public class AlvoNoMediaMetadataRetrieverWrapper extends MetadataRetrieverImpl
{
    /**
     * Source of every tag string, the codec name, duration, disc and track numbers and the
     * embedded picture.
     */
    private FFmpegMediaMetadataRetriever ffmpegMmr;

    /** For MP3,FLAC,ALAC  */
    private MediaMetadataRetriever defaultMmr;

    /**
     * Native parser; sample rate, bit depth, item number and purchase info read from it are turned
     * to null when empty.
     */
    private AlvoNoMetadataRetriever mmr;

    /**
     * Last path passed to setDataSource; it is stored before any retriever parses, so it is set
     * even when all three fail.
     */
    public String mPath;

    /**
     * All three retrievers are created here but hold no file until setDataSource runs.
     */
    public AlvoNoMediaMetadataRetrieverWrapper( Context context )
    {
        super( context );
        mmr = new AlvoNoMetadataRetriever();
        ffmpegMmr = new FFmpegMediaMetadataRetriever();
        defaultMmr = new MediaMetadataRetriever();
    }

    @Override
    public String getAlbum()
    {
        // Each call re-reads the codec from FFmpeg, and a null codec returns null before any tag
        // lookup; FLAC uses the uppercase key, every other codec FFmpeg's lowercase "album".
        String METADATA_KEY_ALBUM;

        if ( getAudioCodec() == null )
        {
            return null;
        }

        // equals is case-sensitive, so only the exact string "flac" selects the FLAC key.
        if ( getAudioCodec().equals( RetrieverConst.AUDIO_CODEC_FLAC ) )
        {
            METADATA_KEY_ALBUM = RetrieverConst.METADATA_KEY_ALBUM_FLAC;
        } else
        {
            METADATA_KEY_ALBUM = "album";
        }

        return ffmpegMmr.extractMetadata( METADATA_KEY_ALBUM );
    }

    @Override
    public byte[] getAlbumArt()
    {
        byte[] data;
        data = ffmpegMmr.getEmbeddedPicture();

        return data;
    }

    @Override
    public String getAlbumArtist()
    {
        // Same lowercase key for every codec, with no codec check.
        return ffmpegMmr.extractMetadata( "album_artist" );
    }

    @Override
    public String getAlbumArtistKana()
    {
        // Only FLAC and AAC have a sort key; any other codec returns null without querying FFmpeg,
        // e.g. codec "mp3" always gives null here whatever tags the file holds.
        String METADATA_KEY_ALBUMARTIST_KANA;

        if ( getAudioCodec() == null )
        {
            return null;
        }

        if ( getAudioCodec().equals( RetrieverConst.AUDIO_CODEC_FLAC ) )
        {
            METADATA_KEY_ALBUMARTIST_KANA = RetrieverConst.METADATA_KEY_ALBUMARTIST_KANA_FLAC;
        } else if ( getAudioCodec().equals( RetrieverConst.AUDIO_CODEC_AAC ) )
        {
            METADATA_KEY_ALBUMARTIST_KANA = RetrieverConst.METADATA_KEY_ALBUMARTIST_KANA_AAC;
        } else
        {
            return null;
        }

        return ffmpegMmr.extractMetadata( METADATA_KEY_ALBUMARTIST_KANA );
    }

    @Override
    public String getAlbumKana()
    {
        // Same codec dispatch as getAlbumArtistKana: FLAC reads ALBUMSORT, AAC reads sort_album,
        // anything else gives null.
        String METADATA_KEY_ALBUM_KANA;

        if ( getAudioCodec() == null )
        {
            return null;
        }

        if ( getAudioCodec().equals( RetrieverConst.AUDIO_CODEC_FLAC ) )
        {
            METADATA_KEY_ALBUM_KANA = RetrieverConst.METADATA_KEY_ALBUM_KANA_FLAC;
        } else if ( getAudioCodec().equals( RetrieverConst.AUDIO_CODEC_AAC ) )
        {
            METADATA_KEY_ALBUM_KANA = RetrieverConst.METADATA_KEY_ALBUM_KANA_AAC;
        } else
        {
            return null;
        }

        return ffmpegMmr.extractMetadata( METADATA_KEY_ALBUM_KANA );
    }

    @Override
    public int getBitrate()
    {
        // Example: an AAC file whose native bitrate is 256000 returns 256000 directly; for a
        // non-AAC codec this stays null, toInt gives 0, and the Android retriever's value is used
        // instead.
        String bitrate = null;

        if ( getAudioCodec() != null && getAudioCodec().equals( RetrieverConst.AUDIO_CODEC_AAC ) )
        {
            bitrate = mmr.getBitRate();
        }

        // Also taken for AAC when the native parser reports 0 or a negative value, since
        // getBitRate then gives "0" or null and both map to 0 here.
        if ( toInt( bitrate ) <= 0 )
        {
            // fallback:
            // for MP3,FLAC,ALAC
            bitrate = defaultMmr.extractMetadata( MediaMetadataRetriever.METADATA_KEY_BITRATE );
        }

        // Returns 0 when the fallback value is null, empty or not an integer.
        return toInt( bitrate );
    }

    @Override
    public String getBitsDepth()
    {
        String bitsDepth = mmr.getBitsDepth();
        // Empty strings become null; a zero depth from the parser comes back as "0", not null.
        return ( TextUtils.isEmpty( bitsDepth ) ? null : bitsDepth );
    }

    @Override
    public String getArtist()
    {
        // Same pattern as getAlbum, with ARTIST for FLAC and artist for every other codec.
        String METADATA_KEY_ARTIST;

        if ( getAudioCodec() == null )
        {
            return null;
        }

        if ( getAudioCodec().equals( RetrieverConst.AUDIO_CODEC_FLAC ) )
        {
            METADATA_KEY_ARTIST = RetrieverConst.METADATA_KEY_ARTIST_FLAC;
        } else
        {
            METADATA_KEY_ARTIST = "artist";
        }

        return ffmpegMmr.extractMetadata( METADATA_KEY_ARTIST );
    }

    @Override
    public String getAudioCodec()
    {
        // Raw codec name as FFmpeg reports it; the tag getters call this each time instead of
        // caching it, so the answer follows the current data source.
        return ffmpegMmr.extractMetadata( "audio_codec" );
    }

    @Override
    public String getArtistKana()
    {
        String METADATA_KEY_ARTIST_KANA;

        if ( getAudioCodec() == null )
        {
            return null;
        }

        if ( getAudioCodec().equals( RetrieverConst.AUDIO_CODEC_FLAC ) )
        {
            METADATA_KEY_ARTIST_KANA = RetrieverConst.METADATA_KEY_ARTIST_KANA_FLAC;
        } else if ( getAudioCodec().equals( RetrieverConst.AUDIO_CODEC_AAC ) )
        {
            METADATA_KEY_ARTIST_KANA = RetrieverConst.METADATA_KEY_ARTIST_KANA_AAC;
        } else
        {
            return null;
        }

        return ffmpegMmr.extractMetadata( METADATA_KEY_ARTIST_KANA );
    }

    @Override
    public String getCpItemNumber()
    {
        // Empty item numbers are normalised to null, matching the native getter's null when
        // nothing was stored.
        String itemNumber = mmr.getItemNumber();
        return ( TextUtils.isEmpty( itemNumber ) ? null : itemNumber );
    }

    @Override
    public String getCpPurchaseInfo()
    {
        String purchaseInfo = mmr.getPurchaseInfo();
        return ( TextUtils.isEmpty( purchaseInfo ) ? null : purchaseInfo );

    }

    @Override
    public int getDiskNumber()
    {
        // Disc tags such as "1/2" go through the same parser as track numbers, giving 1; a missing
        // tag gives 0.
        return extractCurrentTrackNumber( ffmpegMmr.extractMetadata( "disc" ) );
    }

    @Override
    public int getDuration()
    {
        // A missing or non-numeric duration yields 0 through toInt.
        return toInt( ffmpegMmr.extractMetadata( "duration" ) );
    }

    @Override
    public String getMimeType()
    {
        // Not normalised: null when the parser stored no recognised codec type.
        return mmr.getMimeType();
    }

    @Override
    public String getSampleRate()
    {
        String sampleRate = mmr.getSampleRate();
        return ( TextUtils.isEmpty( sampleRate ) ? null : sampleRate );
    }

    @Override
    public String getTitle()
    {
        String METADATA_KEY_TITLE;

        if ( getAudioCodec() == null )
        {
            return null;
        }

        if ( getAudioCodec().equals( RetrieverConst.AUDIO_CODEC_FLAC ) )
        {
            METADATA_KEY_TITLE = RetrieverConst.METADATA_KEY_TITLE_FLAC;
        } else
        {
            METADATA_KEY_TITLE = "title";
        }

        return ffmpegMmr.extractMetadata( METADATA_KEY_TITLE );
    }

    @Override
    public String getTitleKana()
    {
        // AAC reads sort_name rather than a sort_title key; codecs other than FLAC and AAC return
        // null.
        String METADATA_KEY_TITLE_KANA;

        if ( getAudioCodec() == null )
        {
            return null;
        }

        if ( getAudioCodec().equals( RetrieverConst.AUDIO_CODEC_FLAC ) )
        {
            METADATA_KEY_TITLE_KANA = RetrieverConst.METADATA_KEY_TITLE_KANA_FLAC;
        } else if ( getAudioCodec().equals( RetrieverConst.AUDIO_CODEC_AAC ) )
        {
            METADATA_KEY_TITLE_KANA = RetrieverConst.METADATA_KEY_TITLE_KANA_AAC;
        } else
        {
            return null;
        }

        return ffmpegMmr.extractMetadata( METADATA_KEY_TITLE_KANA );
    }

    @Override
    public int getTrackNumber()
    {
        // Example: "4/11" becomes 4.
        return extractCurrentTrackNumber( ffmpegMmr.extractMetadata( "track" ) );
    }

    @Override
    public void release()
    {
        // FFmpeg is released before the Android retriever; the native parser has no release call
        // here.
        try
        {
            if ( ffmpegMmr != null )
            {
                ffmpegMmr.release();
            }
            if ( defaultMmr != null )
            {
                defaultMmr.release();
            }
        } catch ( Throwable ex )
        {
            // propagate unchanged, including checked exceptions
            throw rethrow( ex );
        }
    }

    @Override
    public void setDataSource( String path )
    {
        // Each retriever opens the path in its own try block and errors are discarded, so a bad
        // path never throws from here; the getters then report whatever each retriever holds.
        mPath = path;
        try
        {
            // The FFmpeg retriever has its own try block, so a native parse failure does not skip it.
            mmr.setDataSource( path );
        } catch ( Exception e )
        {
        }

        try
        {
            ffmpegMmr.setDataSource( path );
        } catch ( Exception e )
        {
        }

        // Used only as the bitrate fallback in this class.
        try
        {
            defaultMmr.setDataSource( path );
        } catch ( Exception e )
        {
        }
    }

    /**
     * T is inferred as an unchecked type at the call site, so release needs no throws clause; the
     * cast is erased, so the original Throwable is thrown as is, and the RuntimeException return
     * type only lets callers write throw.
     */
    @SuppressWarnings( "unchecked" )
    private static <T extends Throwable> RuntimeException rethrow( Throwable thrown ) throws T
    {
        throw (T) thrown;
    }
}
