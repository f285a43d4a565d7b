/*
 * Holds sixty int constants numbered 0 through 59 with no gaps, one per data-binding variable
 * name, listed in character-code order of the names, so uppercase letters sort before lowercase
 * (contentType before contentsViewModel, viewModel before viewmodel). Nothing here is computed;
 * the values only matter as keys that setVariable-style calls and the binding classes must agree
 * on. Adding or renaming a variable shifts every later number, so this class and the binding
 * classes have to change together.
 */
package jp.alvono.recmusic;

/** Data-binding variable ids; the numbers are the ones the binding classes in app/databinding switch on. */
public class BR {
  /**
   * The underscore sorts ahead of every lowercase name here, which keeps this id at 0.
   */
  public static final int _all = 0;

  public static final int albumDetail = 1;

  public static final int artistName = 2;

  public static final int availableFlag = 3;

  public static final int changeMargin = 4;

  public static final int contentType = 5;

  public static final int contentsViewModel = 6;

  public static final int count = 7;

  public static final int currentText = 8;

  public static final int currentValue = 9;

  public static final int dataSize = 10;

  public static final int emptyMessage = 11;

  public static final int enabled = 12;

  public static final int fileInfo = 13;

  public static final int footerCloseViewModel = 14;

  public static final int genre = 15;

  public static final int headerActionPlaylistViewModel = 16;

  public static final int headerPlayButtonViewModel = 17;

  public static final int headerViewModel = 18;

  public static final int imgUrl = 19;

  public static final int infoType = 20;

  public static final int isActive = 21;

  public static final int isChecked = 22;

  public static final int isFavorite = 23;

  public static final int isMore = 24;

  public static final int isMusic = 25;

  public static final int isPrivatePlaylist = 26;

  public static final int isPublished = 27;

  public static final int itemAlbum = 28;

  public static final int itemArtist = 29;

  public static final int itemBanner = 30;

  public static final int itemHistory = 31;

  public static final int itemInfo = 32;

  public static final int itemMusic = 33;

  public static final int itemMyPlaylist = 34;

  public static final int itemOfflineAlbum = 35;

  public static final int itemPlaylist = 36;

  public static final int itemRecommend = 37;

  public static final int itemTopics = 38;

  public static final int itemType = 39;

  public static final int itemVideo = 40;

  public static final int label = 41;

  public static final int menuItem = 42;

  public static final int message = 43;

  public static final int number = 44;

  public static final int openLicense = 45;

  public static final int playerViewModel = 46;

  public static final int playlistDetail = 47;

  public static final int playlistType = 48;

  public static final int profile = 49;

  public static final int recommendItemPlaylist = 50;

  public static final int sectionTitle = 51;

  public static final int showArtistName = 52;

  public static final int slot = 53;

  public static final int title = 54;

  public static final int titleRes = 55;

  public static final int trackNumber = 56;

  /**
   * This id and the next differ only in case; they are separate variables, and a layout declaring
   * one is not reached by the other's number.
   */
  public static final int viewModel = 57;

  public static final int viewmodel = 58;

  public static final int webViewErrorViewModel = 59;
}
