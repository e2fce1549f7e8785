/*
 * Starts a ProducerCoroutine for the receiver. Its channel is created from the receiver's b as
 * capacity (-3 becomes -2) and from c, and its context joins scope with a. The producer runs
 * emitToFlow, then b_2.v takes the collector and producer.
 */
package flow

import buffers.createChannel
import channels.ProducerCoroutine
import com.facebook.imagepipeline.nativecode.b_2
import contexts.newCoroutineContext
import app.flow.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.d_2

suspend fun <T> d_2<T>.collectChannelFlow(scope: CoroutineScope, collector: FlowCollector<T>){
    // A capacity of -3 is replaced by -2 for the producer channel
    val capacity = if (this.b == -3) -2 else this.b
    val channel = createChannel<T>(capacity, this.c)
    val context = scope.newCoroutineContext(this.a)
    val producer = ProducerCoroutine(context, channel)
    producer.start(3, producer) { emitToFlow(this@collectChannelFlow, this) }
    b_2.v(collector, producer, true)
}
