package app.comment;

/**
 * One testimonial on the premium page: avatar drawable and the string resources of the name,
 * title and text.
 */
public class CommentItem {
    private final int headResId;
    private final int name;
    private final int title;
    private final int content;

    public CommentItem(int headResId, int name, int title, int content) {
        this.headResId = headResId;
        this.name = name;
        this.title = title;
        this.content = content;
    }

    public int getHeadResId() {
        return headResId;
    }

    public int getName() {
        return name;
    }

    public int getTitle() {
        return title;
    }

    public int getContent() {
        return content;
    }
}
