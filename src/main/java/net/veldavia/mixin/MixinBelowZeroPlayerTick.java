/*
 * Calls VeldaViaMod.onPlayerSeen at the start of each method_5773 call on class_1657. It acts only
 * for class_3222 instances whose method_73183().method_8608() is false, so the name tag is rebuilt
 * on every such call.
 */
package net.veldavia.mixin;

import net.veldavia.VeldaViaMod;
import net.minecraft.class_1657;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1657.class)
public class MixinBelowZeroPlayerTick {
	@Inject(method = "method_5773", at = @At("HEAD"))
	private void veldaVia$onPlayerTick(CallbackInfo ci) {
		class_1657 player = (class_1657) (Object) this;
		if (!player.method_73183().method_8608() && player instanceof class_3222 serverPlayer) {
			VeldaViaMod.onPlayerSeen(serverPlayer);
		}
	}
}
