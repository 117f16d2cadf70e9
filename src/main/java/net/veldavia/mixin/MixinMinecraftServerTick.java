/*
 * At the start of every method_3748 call, hands the MinecraftServer instance to
 * VeldaViaMod.onServerTick, which counts these calls to schedule its periodic work.
 */
package net.veldavia.mixin;

import java.util.function.BooleanSupplier;

import net.veldavia.VeldaViaMod;
import net.minecraft.server.MinecraftServer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(MinecraftServer.class)
public class MixinMinecraftServerTick {
	@Inject(method = "method_3748", at = @At("HEAD"))
	private void veldaVia$onServerTick(BooleanSupplier shouldKeepTicking, CallbackInfo ci) {
		VeldaViaMod.onServerTick((MinecraftServer) (Object) this);
	}
}
