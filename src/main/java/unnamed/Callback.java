package unnamed;

/**
 * Handed along with music fades and the orientation sensor; none of its callers calls anything on
 * it.
 */
public interface Callback {
}
