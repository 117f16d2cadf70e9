/*
 * After each class_2170 is constructed, passes its method_9235() dispatcher to
 * VeldaViaMod.registerCommands, so every new instance gets the bzdeathban tree.
 */
package net.veldavia.mixin;

import net.veldavia.VeldaViaMod;
import net.minecraft.class_2170;
import net.minecraft.class_7157;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_2170.class)
public class MixinCommandRegistration {
	@Inject(method = "<init>", at = @At("RETURN"))
	private void veldaVia$registerCommands(class_2170.class_5364 selection, class_7157 registryAccess, CallbackInfo ci) {
		VeldaViaMod.registerCommands(((class_2170) (Object) this).method_9235());
	}
}
