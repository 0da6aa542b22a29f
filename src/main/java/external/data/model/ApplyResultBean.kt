package external.data.model

/** The answer to an apply/clear request; its callers read none of its fields. */
class ApplyResultBean
