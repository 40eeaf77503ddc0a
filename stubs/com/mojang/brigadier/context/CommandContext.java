// Stand-in for Brigadier's CommandContext: what a running command sees.
package com.mojang.brigadier.context;

public record CommandContext<S>(S getSource) {
}
