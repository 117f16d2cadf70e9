// Stand-in for authlib's game profile.
package com.mojang.authlib;

public record GameProfile(String name) {
}
