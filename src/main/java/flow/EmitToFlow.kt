/*
 * Passes the producer scope to channelFlow's a and returns when that call does.
 */
package flow

import channels.ProducerScope
import kotlinx.coroutines.flow.d_2

suspend fun <T> emitToFlow(channelFlow: d_2<T>, scope: ProducerScope<T>){
    channelFlow.a(scope)
}
