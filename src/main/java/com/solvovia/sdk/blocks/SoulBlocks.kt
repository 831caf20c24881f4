/*
 * Holder that exposes the SoulBlockKoth use case as its koth property.
 */
package com.solvovia.sdk.blocks

import com.solvovia.sdk.blocks.domain.SoulBlockKoth

class SoulBlocks(val koth: SoulBlockKoth)
