/*
 * Routes each text node of a lyrics response into the head, the body or the nested song of one
 * LyricsResult, tracked by pos. A start tag named HEAD, BODY or SONG, in any letter case, sets
 * pos, and other tags leave it. Only a closing SONG changes pos, back to BODY. So after a closing
 * HEAD, text keeps going to the head until a BODY or SONG start tag arrives.
 */
package jp.co.zennedor.lyrimokit;

/**
 * A rest API lyrics response parser.
 *
 */
class LyricsXmlParser extends AbstractXmlParser {
    public enum ParsePosition {
        HEAD,
        BODY,
        SONG
    }

    private ParsePosition pos;
    private LyricsResult result = new LyricsResult();

    public LyricsXmlParser() {
    }

    @Override
    public boolean onStartTag(String tag) {
        try {
            pos = ParsePosition.valueOf(tag.toUpperCase());
        } catch(IllegalArgumentException ignore) {;}
        return false;
    }

    @Override
    public boolean onEndTag(String tag) {
        ParsePosition newpos;
        try {
            newpos = ParsePosition.valueOf(tag.toUpperCase());
        } catch(IllegalArgumentException ignore) {
            newpos = ParsePosition.BODY;
        }

        switch(newpos) {
            case SONG:
                pos = ParsePosition.BODY;
                break;

            default:
                break;
        }

        return false;
    }

    @Override
    public boolean onText(String tag, String value) {
        // Text seen before any HEAD, BODY or SONG start tag is dropped.
        if (pos == null) return false;

        switch(pos) {
            case HEAD:
                copyProperty(result.getHead(), tag, value);
                break;

            case BODY:
                copyProperty(result, tag, value);
                break;

            case SONG:
                copyProperty(result.getSong(), tag, value);
                break;
            default:
                break;
        }

        return false;
    }

    @Override
    public RestResult getResult() {
        return result;
    }
}
