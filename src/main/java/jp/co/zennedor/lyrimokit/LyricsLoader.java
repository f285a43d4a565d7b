/*
 * Requests one song's lyrics with a GET, using AbstractLyrimoClient's execute for the request flow
 * and handing the response to a LyricsXmlParser.
 */
package jp.co.zennedor.lyrimokit;

import android.os.Bundle;

/**
 * Retrieving lyrics information.
 */
class LyricsLoader extends AbstractLyrimoClient
        implements LyrimoClient {

    public LyricsLoader(LyrimoLyricsParam param) {
        super(param);
    }

    @Override
    public void execute() {
        super.execute();
    }

    @Override
    public String getUrl() {
        if (param.getCustomUrl() != null) {
            // The lyrics path template is filled with the song id and the ordinal of its id type.
            // It is then prefixed with the custom URL if one is set, otherwise with the access
            // server; param must be non-null here.
            return param.getCustomUrl() + String.format(appInfo.getString(R.string.API_URI_LYRICS), param.getId(), param.getIdType().ordinal());
        } else {
            return appInfo.getAccessServer() + String.format(appInfo.getString(R.string.API_URI_LYRICS), param.getId(), param.getIdType().ordinal());
        }
    }

    @Override
    public RequestMethod getMethod() {
        return RequestMethod.GET;
    }

    @Override
    public Bundle getPostParams() {
        return null;
    }

    @Override
    public Bundle getGetParams() {
        Bundle b = super.getGetParams();
        // Adds the ordinal of the requested type to the superclass's base query parameters; an
        // ordinal of 2 is sent as type=2.
        b.putString("type", String.valueOf(param.getType().ordinal()));
        return b;
    }


    @Override
    public RestXmlParser getParser() {
        return new LyricsXmlParser();
    }
}
