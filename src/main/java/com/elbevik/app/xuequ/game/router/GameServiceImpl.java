/*
 * Empty class with no fields, methods or behavior of its own.
 */
package com.elbevik.app.xuequ.game.router;

public class GameServiceImpl {
}
