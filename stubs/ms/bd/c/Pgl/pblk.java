package ms.bd.c.Pgl;

/**
 * Stand-in for the hidden-string decoder: it decodes nothing and hands back the string it is given.
 */
public final class pblk {

    public static Object a(int id, int flags, long key, String text, Object data) {
        return text;
    }
}
