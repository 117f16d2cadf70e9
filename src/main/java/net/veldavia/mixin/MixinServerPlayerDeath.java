/*
 * After method_6078 finishes on a class_3222, calls VeldaViaMod.onPlayerDeath, which removes one
 * heart and may ban the player.
 */
package net.veldavia.mixin;

import net.veldavia.VeldaViaMod;
import net.minecraft.class_1282;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3222.class)
public class MixinServerPlayerDeath {
	@Inject(method = "method_6078", at = @At("TAIL"))
	private void veldaVia$onDeath(class_1282 damageSource, CallbackInfo ci) {
		VeldaViaMod.onPlayerDeath((class_3222) (Object) this);
	}
}
