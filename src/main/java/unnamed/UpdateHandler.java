package unnamed;

/**
 * The per-frame handler of an entity; the same contract as IUpdateHandler under its second name.
 */
public interface UpdateHandler extends IUpdateHandler {
}
