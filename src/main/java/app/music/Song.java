/*
 * Plain holder for one music table row, its id and title, as filled by getFavoriteSongs.
 */
package app.music;

public final class Song {
    public String title;
    public int id;
}
