/*
 * Holds fifteen suspend-lambda bodies in one class, chosen by the fixed label given at
 * construction. Most labels emit resumeFlag as a boolean under a label-specific key to an
 * EventEmitter receiver. Labels 1 to 3 run a GpsDaoCallable through DatabaseCoroutines, label 4
 * runs a transaction on the logging database, and label 8 awaits frames while its scope is active.
 * invoke calls create to get a fresh instance holding the receiver, then runs invokeSuspend on it.
 * For the database and frame labels, resumeFlag starts false and is set before suspending, so a
 * resume skips the first-run work.
 */
package unnamed

import jp.co.weltalin.android.haas.storevisit.predict.common.data.database.SdkDatabase
import jp.co.weltalin.android.haas.storevisit.predict.logging.data.database.SdkDatabase as LoggingSdkDatabase
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Several suspend lambdas sharing one class; [label] selects the body that runs.
 */
class VisitSuspendLambda : SuspendLambdaBase, LambdaFunction2 {
    /**
     * Set by create to the value passed to invoke; label 8 writes it again before each suspension.
     */
    var receiver: Any? = null
    val label: Byte
    /**
     * Plays two roles. For the emitting labels it is the value emitted. For labels 1 to 4 and 8 it
     * records that the body has already started, so a resume skips the first-run work.
     */
    var resumeFlag: Boolean = false

    constructor(resumeFlag: Boolean, completion: Continuation3?, label: Byte) : super(2, completion) {
        this.label = label
        this.resumeFlag = resumeFlag
    }

    /**
     * Used by create for labels 1 to 4 and 8, which leaves resumeFlag false; the other constructor
     * carries a value to emit.
     */
    constructor(arity: Int, completion: Continuation3?, label: Byte) : super(arity, completion) {
        this.label = label
    }

    override fun create(value: Any?, completion: Continuation3): Continuation3 {
        // Emitting labels copy resumeFlag into the new instance, so it emits the same value, while
        // labels 1 to 4 and 8 start with resumeFlag false. Any label above 13 maps to 14.
        val lambda = when (label.toInt()) {
            0 -> VisitSuspendLambda(resumeFlag, completion, 0)
            1 -> VisitSuspendLambda(2, completion, 1)
            2 -> VisitSuspendLambda(2, completion, 2)
            3 -> VisitSuspendLambda(2, completion, 3)
            4 -> VisitSuspendLambda(2, completion, 4)
            5 -> VisitSuspendLambda(resumeFlag, completion, 5)
            6 -> VisitSuspendLambda(resumeFlag, completion, 6)
            7 -> VisitSuspendLambda(resumeFlag, completion, 7)
            8 -> VisitSuspendLambda(2, completion, 8)
            9 -> VisitSuspendLambda(resumeFlag, completion, 9)
            10 -> VisitSuspendLambda(resumeFlag, completion, 10)
            11 -> VisitSuspendLambda(resumeFlag, completion, 11)
            12 -> VisitSuspendLambda(resumeFlag, completion, 12)
            13 -> VisitSuspendLambda(resumeFlag, completion, 13)
            else -> VisitSuspendLambda(resumeFlag, completion, 14)
        }
        lambda.receiver = value
        return lambda
    }

    override fun invoke(input: Any?, completion: Any?): Any? {
        when (label.toInt()) {
            // Labels 1 to 4 and 8 return invokeSuspend's result, which may be COROUTINE_SUSPENDED.
            // Every other label returns Unit, matching their bodies, which return Unit without
            // checking emit for suspension.
            1, 2, 3 -> return (create(input as SdkDatabase, completion as Continuation3) as VisitSuspendLambda).invokeSuspend(Unit)
            4 -> return (create(input as LoggingSdkDatabase, completion as Continuation3) as VisitSuspendLambda).invokeSuspend(Unit)
            8 -> return (create(input as CoroutineScope2, completion as Continuation3) as VisitSuspendLambda).invokeSuspend(Unit)
            else -> {
                (create(input as EventEmitter, completion as Continuation3) as VisitSuspendLambda).invokeSuspend(Unit)
                return Unit
            }
        }
    }

    override fun invokeSuspend(value: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (label.toInt()) {
            0 -> {
                val emitter = receiver as EventEmitter
                throwOnFailure(value)
                emitter.emit(DataRepository.flagKey, resumeFlag)
                return Unit
            }
            1, 2, 3 -> {
                // On resume the callable has already run, so only the result is checked.
                if (resumeFlag) {
                    throwOnFailure(value)
                } else {
                    throwOnFailure(value)
                    val dao = (receiver as SdkDatabase).z()
                    resumeFlag = true
                    // label - 1 picks the callable variant: labels 1, 2 and 3 pass 0, 1 and 2.
                    // resumeFlag is set before the call so that a later resume takes the first
                    // branch.
                    val executed = DatabaseCoroutines.instance.execute(dao.database, true, GpsDaoCallable(dao, (label - 1).toByte()), this)
                    // A result other than COROUTINE_SUSPENDED is replaced by Unit, so only a
                    // suspension returns early.
                    if ((if (executed !== suspended) Unit else executed) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            4 -> {
                if (resumeFlag) {
                    throwOnFailure(value)
                } else {
                    throwOnFailure(value)
                    val database = receiver as LoggingSdkDatabase
                    val dao = database.B()
                    resumeFlag = true
                    val roomDatabase = dao.database
                    // The dao work is wrapped in a second DatabaseSuspendLambda bound to
                    // dao.database, and runInTransaction runs it.
                    val block = DatabaseSuspendLambda(dao, database, null, 2)
                    val executed = DatabaseTransactions.runInTransaction(this, DatabaseSuspendLambda(roomDatabase, block, null, 6), roomDatabase)
                    if ((if (executed !== suspended) Unit else executed) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            5 -> {
                    val emitter = receiver as EventEmitter
                    throwOnFailure(value)
                    emitter.emit(AppPreferences.logoutIntentionallyKey, resumeFlag)
                    return Unit
            }
            6 -> {
                val emitter = receiver as EventEmitter
                throwOnFailure(value)
                emitter.emit(PropertyRef.firstFlagKey, resumeFlag)
                return Unit
            }
            7 -> {
                val emitter = receiver as EventEmitter
                throwOnFailure(value)
                emitter.emit(PropertyRef.secondFlagKey, resumeFlag)
                return Unit
            }

            8 -> {
                val scope: CoroutineScope2
                if (resumeFlag) {
                    scope = receiver as CoroutineScope2
                    throwOnFailure(value)
                } else {
                    throwOnFailure(value)
                    scope = receiver as CoroutineScope2
                }
                // Each pass waits for one frame. When withFrame suspends, receiver and resumeFlag
                // are already saved, so the resume re-enters this loop through the resumeFlag
                // branch. The body returns Unit once the scope's context is no longer active.
                while (MathUtils.isActive(scope.scopeContext())) {
                    val frameCallback = SelectorFunction(0)
                    receiver = scope
                    resumeFlag = true
                    if (SharedUiUtils.clockOf(context).withFrame(frameCallback, this) === suspended) return suspended
                }
                return Unit
            }

            9 -> {
                val emitter = receiver as EventEmitter
                throwOnFailure(value)
                emitter.emit(RadarPreferences.secondFlagKey, resumeFlag)
                return Unit
            }

            10 -> {
                val emitter = receiver as EventEmitter
                throwOnFailure(value)
                emitter.emit(RadarPreferences.firstFlagKey, resumeFlag)
                return Unit
            }

            11 -> {
                val emitter = receiver as EventEmitter
                throwOnFailure(value)
                emitter.emit(RadarPreferences.fourthFlagKey, resumeFlag)
                return Unit
            }

            12 -> {
                val emitter = receiver as EventEmitter
                throwOnFailure(value)
                emitter.emit(RadarPreferences.thirdFlagKey, resumeFlag)
                return Unit
            }

            13 -> {
                val emitter = receiver as EventEmitter
                throwOnFailure(value)
                emitter.emit(PrivacyPreferences.flagKey, resumeFlag)
                return Unit
            }

            else -> {
                // Reached by label 14, the value create uses for every label above 13.
                val emitter = receiver as EventEmitter
                throwOnFailure(value)
                emitter.emit(PreferencesKeys.flagKey, resumeFlag)
                return Unit
            }
        }
    }


}
