/*
 * An immutable copy of one favourites row, built by DatabaseClass.getAllQuotes. Its id is the key
 * that DatabaseClass.deleteQuote expects.
 */
package com.eltavia.qoutes2016;

/** A saved favourite: its database id, the quote and its author. */
public class FavoriteQuote {
    private int id;
    private String quote, author;

    public FavoriteQuote(int id, String quote, String author) {
        this.id = id;
        this.quote = quote;
        this.author = author;
    }

    public int getId() {
        return id;
    }

    public String getQuote() {
        return quote;
    }

    public String getAuthor() {
        return author;
    }
}
