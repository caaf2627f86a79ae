package unnamed;

/**
 * Told when an entity modifier starts and when it has run its whole duration.
 */
public interface ModifierListener {
	void onModifierStarted(Modifier pModifier, Object pItem);

	void onModifierFinished(Modifier pModifier, Object pItem);
}
