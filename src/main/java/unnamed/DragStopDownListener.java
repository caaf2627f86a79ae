/*
 * Marks the scroll layer as animating while its snap back toward the lower limit runs, which
 * blocks touch handling and pullback until it ends.
 */
package unnamed;

final class DragStopDownListener implements ModifierListener {
	private ScrollLayer layer;

	DragStopDownListener(ScrollLayer scrollLayer) {
		this.layer = scrollLayer;
	}

	@Override
	public final void onModifierFinished(Modifier pModifier, Object pItem) {
		this.layer.animating = false;
	}

	@Override
	public final void onModifierStarted(Modifier pModifier, Object pItem) {
		this.layer.animating = true;
	}
}
