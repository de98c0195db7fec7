/*
 * Value object pairing an author name, an author state and a date, compared and hashed on all
 * three fields.
 */
package o;

import com.pspdfkit.annotations.note.AuthorState;
import com.pspdfkit.internal.ik;

import java.util.Date;
import java.util.Objects;

public final class NoteAuthorInfo {
    public final AuthorState authorState;
    public final Date date;
    public final String author;

    public NoteAuthorInfo(String author, AuthorState authorState, Date date) {
        ik.a(authorState, "authorState");
        this.author = author;
        this.authorState = authorState;
        // Keeps its own Date copy so that later changes to the caller's Date do not alter this
        // object; null stays null.
        this.date = date != null ? new Date(date.getTime()) : null;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof NoteAuthorInfo)) {
            return false;
        }
        NoteAuthorInfo noteAuthorInfo = (NoteAuthorInfo) obj;
        return Objects.equals(this.author, noteAuthorInfo.author) && this.authorState == noteAuthorInfo.authorState && Objects.equals(this.date, noteAuthorInfo.date);
    }

    public final int hashCode() {
        // Hashes the same three fields that equals compares, so equal objects get equal hashes.
        return Objects.hash(new Object[]{this.author, this.authorState, this.date});

    }
}
