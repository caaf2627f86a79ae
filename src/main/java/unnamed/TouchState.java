package unnamed;

/**
 * A state of a touch button (pressed or released); the button only holds one of each.
 */
public class TouchState {
}
